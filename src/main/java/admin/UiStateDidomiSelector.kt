/*
 * Returns the didomiData part of a UiState, the input type of the Didomi selectors.
 */
package admin

object UiStateDidomiSelector : (AdminViewModel.UiState) -> AdminViewModel.UiState.DidomiData {
    override fun invoke(uiState: AdminViewModel.UiState): AdminViewModel.UiState.DidomiData = uiState.didomiData
}
