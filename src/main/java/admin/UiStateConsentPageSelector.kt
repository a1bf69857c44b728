/*
 * Returns the devsData part of a UiState, the field UiStateConsentPageUpdater replaces.
 */
package admin

object UiStateConsentPageSelector : (AdminViewModel.UiState) -> AdminViewModel.UiState.DevsData {
    override fun invoke(uiState: AdminViewModel.UiState): AdminViewModel.UiState.DevsData = uiState.devsData
}
