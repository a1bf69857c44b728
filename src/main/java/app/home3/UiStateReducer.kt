/*
 * A reducer that returns a copy of the UI state with only notificationGotoSettingPopup replaced by
 * the given value.
 */
package app.home3

import app.home3.HomeViewModel.GotoSettingPopupState
import app.home3.HomeViewModel.UiState

object UiStateReducer : (UiState, GotoSettingPopupState) -> UiState {

    override fun invoke(uiState: UiState, value: GotoSettingPopupState): UiState {
        return uiState.copy(notificationGotoSettingPopup = value)
    }

}
