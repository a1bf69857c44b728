/*
 * Reads whether the card is visible from the home UI state.
 */
package app.home3

object UiStateFlag : (HomeViewModel.UiState) -> Boolean {
    override operator fun invoke(uiState: HomeViewModel.UiState) =
        uiState.isCardVisible
}
