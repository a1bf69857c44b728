/*
 * Stores the given string as currentTopicId in a copy of the go-to-setting popup state, which
 * GotoSettingPopupAction then uses to choose its mapping.
 */
package app.home3

object GotoSettingPopupTextSetter : (HomeViewModel.GotoSettingPopupState, String) -> HomeViewModel.GotoSettingPopupState {
    override operator fun invoke(notificationGotoSettingPopup: HomeViewModel.GotoSettingPopupState, value: String) =
        notificationGotoSettingPopup.copy(currentTopicId = value)
}
