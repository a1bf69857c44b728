/*
 * Returns didomiTargetedAdVendorValue from a DidomiData value, the field DidomiFlagUpdaterF
 * writes.
 */
package admin

object DidomiNotificationSelector : (AdminViewModel.UiState.DidomiData) -> Boolean {
    override fun invoke(didomiData: AdminViewModel.UiState.DidomiData): Boolean = didomiData.didomiTargetedAdVendorValue
}
