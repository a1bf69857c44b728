/*
 * Builds a DidomiData copy with didomiPhilanthropyVendorValue set to the given value;
 * DidomiTrackingSelector reads the same field back.
 */
package admin

object DidomiTrackingUpdater : (AdminViewModel.UiState.DidomiData, Boolean) -> AdminViewModel.UiState.DidomiData {
    override fun invoke(didomiData: AdminViewModel.UiState.DidomiData, value: Boolean): AdminViewModel.UiState.DidomiData = didomiData.copy(
        didomiPhilanthropyVendorValue = value
    )
}
