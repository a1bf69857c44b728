/*
 * Returns a copy of the home UI state with its confirmation popup sub-state replaced by the given
 * one.
 */
package app.home3

object UiStateConfirmationPopupSetter : (HomeViewModel.UiState, HomeViewModel.ConfirmationPopupState) -> HomeViewModel.UiState {
    override operator fun invoke(uiState: HomeViewModel.UiState, value: HomeViewModel.ConfirmationPopupState) =
        uiState.copy(notificationConfirmationPopup = value)
}
