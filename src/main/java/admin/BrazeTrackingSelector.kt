/*
 * Returns isBrazeFeatureForced from a BrazeData value, the field BrazeTrackingUpdater writes.
 */
package admin

object BrazeTrackingSelector : (AdminViewModel.UiState.BrazeData) -> Boolean {
    override fun invoke(brazeData: AdminViewModel.UiState.BrazeData): Boolean = brazeData.isBrazeFeatureForced
}
