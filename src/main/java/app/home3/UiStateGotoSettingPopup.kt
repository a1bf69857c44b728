/*
 * Reads the go-to-setting popup sub-state from the home UI state.
 */
package app.home3

object UiStateGotoSettingPopup : (HomeViewModel.UiState) -> HomeViewModel.GotoSettingPopupState {
    override operator fun invoke(uiState: HomeViewModel.UiState) =
        uiState.notificationGotoSettingPopup
}
