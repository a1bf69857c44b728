/*
 * Returns isBrazeFeedEventVisibleThrottleDisabled from a BrazeData value, the field
 * BrazeFlagUpdater writes.
 */
package admin

object BrazeConsentSelector : (AdminViewModel.UiState.BrazeData) -> Boolean {
    override fun invoke(brazeData: AdminViewModel.UiState.BrazeData): Boolean = brazeData.isBrazeFeedEventVisibleThrottleDisabled
}
