/*
 * Builds a BrazeData copy with isBrazeFeedEventVisibleThrottleDisabled replaced by the given
 * value; BrazeConsentSelector reads that field back.
 */
package admin

object BrazeFlagUpdater : (AdminViewModel.UiState.BrazeData, Boolean) -> AdminViewModel.UiState.BrazeData {
    override fun invoke(brazeData: AdminViewModel.UiState.BrazeData, value: Boolean): AdminViewModel.UiState.BrazeData = brazeData.copy(
        isBrazeFeedEventVisibleThrottleDisabled = value
    )
}
