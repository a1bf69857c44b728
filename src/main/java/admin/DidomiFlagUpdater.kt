/*
 * Builds a DidomiData copy with didomiTargetedAdConsentValue replaced; DidomiConsentSelector reads
 * that field back.
 */
package admin

object DidomiFlagUpdater : (AdminViewModel.UiState.DidomiData, Boolean) -> AdminViewModel.UiState.DidomiData {
    override fun invoke(didomiData: AdminViewModel.UiState.DidomiData, value: Boolean): AdminViewModel.UiState.DidomiData = didomiData.copy(
        didomiTargetedAdConsentValue = value
    )
}
