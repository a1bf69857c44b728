/*
 * Reads the visibility flag of the go-to-setting popup state.
 */
package app.home3

object GotoSettingPopupFlag : (HomeViewModel.GotoSettingPopupState) -> Boolean {
    override operator fun invoke(notificationGotoSettingPopup: HomeViewModel.GotoSettingPopupState) =
        notificationGotoSettingPopup.isVisible
}
