/*
 * Returns the hasUserAnsweredConsentValue flag of a given DidomiData as a one-argument function.
 */
package admin

object DidomiHeaderSelector : (AdminViewModel.UiState.DidomiData) -> Boolean {
    override fun invoke(didomiData: AdminViewModel.UiState.DidomiData): Boolean = didomiData.hasUserAnsweredConsentValue
}
