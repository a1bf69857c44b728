/*
 * Builds a BrazeData copy with isBrazeInAppApiUrlForced replaced; BrazeNotificationSelector reads
 * that field back.
 */
package admin

object BrazeFlagUpdaterF : (AdminViewModel.UiState.BrazeData, Boolean) -> AdminViewModel.UiState.BrazeData {
    override fun invoke(brazeData: AdminViewModel.UiState.BrazeData, value: Boolean): AdminViewModel.UiState.BrazeData = brazeData.copy(
        isBrazeInAppApiUrlForced = value
    )
}
