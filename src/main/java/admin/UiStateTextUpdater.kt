/*
 * Builds a UiState copy with bridgeUrl replaced by the given string.
 */
package admin

object UiStateTextUpdater : (AdminViewModel.UiState, String) -> AdminViewModel.UiState {
    override fun invoke(uiState: AdminViewModel.UiState, value: String): AdminViewModel.UiState = uiState.copy(
        bridgeUrl = value
    )
}
