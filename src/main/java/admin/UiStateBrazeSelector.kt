/*
 * Returns the brazeData part of an AdminViewModel.UiState, the field UiStateBrazeUpdater replaces.
 */
package admin

object UiStateBrazeSelector : (AdminViewModel.UiState) -> AdminViewModel.UiState.BrazeData {
    override fun invoke(uiState: AdminViewModel.UiState): AdminViewModel.UiState.BrazeData = uiState.brazeData
}
