/*
 * Builds a BrazeData copy with isBrazeFeatureForced replaced; BrazeTrackingSelector reads that
 * field back.
 */
package admin

object BrazeTrackingUpdater : (AdminViewModel.UiState.BrazeData, Boolean) -> AdminViewModel.UiState.BrazeData {
    override fun invoke(brazeData: AdminViewModel.UiState.BrazeData, value: Boolean): AdminViewModel.UiState.BrazeData = brazeData.copy(
        isBrazeFeatureForced = value
    )
}
