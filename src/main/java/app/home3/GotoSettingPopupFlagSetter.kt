/*
 * Returns a copy of the go-to-setting popup state with isVisible replaced by the given value.
 */
package app.home3

object GotoSettingPopupFlagSetter : (HomeViewModel.GotoSettingPopupState, Boolean) -> HomeViewModel.GotoSettingPopupState {
    override operator fun invoke(notificationGotoSettingPopup: HomeViewModel.GotoSettingPopupState, value: Boolean) =
        notificationGotoSettingPopup.copy(isVisible = value)
}
