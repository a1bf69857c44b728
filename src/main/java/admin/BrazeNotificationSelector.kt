/*
 * Returns isBrazeInAppApiUrlForced from a BrazeData value, the field BrazeFlagUpdaterF writes.
 */
package admin

object BrazeNotificationSelector : (AdminViewModel.UiState.BrazeData) -> Boolean {
    override fun invoke(brazeData: AdminViewModel.UiState.BrazeData): Boolean = brazeData.isBrazeInAppApiUrlForced
}
