/*
 * Returns a copy of the home UI state with isTabBarVisible set to the given value.
 */
package app.home3

object UiStateSecondaryFlagSetter : (HomeViewModel.UiState, Boolean) -> HomeViewModel.UiState {
    override operator fun invoke(uiState: HomeViewModel.UiState, value: Boolean) =
        uiState.copy(isTabBarVisible = value)
}
