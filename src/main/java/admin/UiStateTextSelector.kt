/*
 * Returns the bridgeUrl string of a UiState, the field UiStateTextUpdater replaces.
 */
package admin

object UiStateTextSelector : (AdminViewModel.UiState) -> String {
    override fun invoke(uiState: AdminViewModel.UiState): String = uiState.bridgeUrl
}
