/*
 * Reads the confirmation popup sub-state out of the home UI state.
 */
package app.home3

object UiStateConfirmationPopup : (HomeViewModel.UiState) -> HomeViewModel.ConfirmationPopupState {
    override operator fun invoke(uiState: HomeViewModel.UiState) =
        uiState.notificationConfirmationPopup
}
