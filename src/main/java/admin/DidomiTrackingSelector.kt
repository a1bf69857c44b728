/*
 * Returns didomiPhilanthropyVendorValue from a DidomiData value, the field DidomiTrackingUpdater
 * writes.
 */
package admin

object DidomiTrackingSelector : (AdminViewModel.UiState.DidomiData) -> Boolean {
    override fun invoke(didomiData: AdminViewModel.UiState.DidomiData): Boolean = didomiData.didomiPhilanthropyVendorValue
}
