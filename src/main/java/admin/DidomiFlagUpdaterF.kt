/*
 * Builds a DidomiData copy with didomiTargetedAdVendorValue replaced; DidomiNotificationSelector
 * reads that field back.
 */
package admin

object DidomiFlagUpdaterF : (AdminViewModel.UiState.DidomiData, Boolean) -> AdminViewModel.UiState.DidomiData {
    override fun invoke(didomiData: AdminViewModel.UiState.DidomiData, value: Boolean): AdminViewModel.UiState.DidomiData = didomiData.copy(
        didomiTargetedAdVendorValue = value
    )
}
