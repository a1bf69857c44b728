/*
 * Returns a copy of the home UI state with isCardVisible set to the given value.
 */
package app.home3

object UiStateFlagSetter : (HomeViewModel.UiState, Boolean) -> HomeViewModel.UiState {
    override operator fun invoke(uiState: HomeViewModel.UiState, value: Boolean) =
        uiState.copy(isCardVisible = value)
}
