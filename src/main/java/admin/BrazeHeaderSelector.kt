/*
 * Returns the isBrazeInAppMessageEnabled flag of a given BrazeData as a one-argument function.
 */
package admin

object BrazeHeaderSelector : (AdminViewModel.UiState.BrazeData) -> Boolean {
    override fun invoke(brazeData: AdminViewModel.UiState.BrazeData): Boolean = brazeData.isBrazeInAppMessageEnabled
}
