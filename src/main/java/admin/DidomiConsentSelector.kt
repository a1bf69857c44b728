/*
 * Returns didomiTargetedAdConsentValue from a DidomiData value, the field DidomiFlagUpdater
 * writes.
 */
package admin

object DidomiConsentSelector : (AdminViewModel.UiState.DidomiData) -> Boolean {
    override fun invoke(didomiData: AdminViewModel.UiState.DidomiData): Boolean = didomiData.didomiTargetedAdConsentValue
}
