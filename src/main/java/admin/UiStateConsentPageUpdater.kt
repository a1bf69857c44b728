/*
 * Builds a UiState copy with devsData replaced; UiStateConsentPageSelector reads that field back.
 */
package admin

object UiStateConsentPageUpdater : (AdminViewModel.UiState, AdminViewModel.UiState.DevsData) -> AdminViewModel.UiState {
    override fun invoke(uiState: AdminViewModel.UiState, value: AdminViewModel.UiState.DevsData): AdminViewModel.UiState = uiState.copy(
        devsData = value
    )
}
