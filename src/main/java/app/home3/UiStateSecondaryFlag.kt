/*
 * Reads whether the tab bar is visible from the home UI state.
 */
package app.home3

object UiStateSecondaryFlag : (HomeViewModel.UiState) -> Boolean {
    override operator fun invoke(uiState: HomeViewModel.UiState) =
        uiState.isTabBarVisible
}
