/*
 * Reads the popup notification message text out of a confirmation popup state.
 */
package app.home3

object ConfirmationPopupText : (HomeViewModel.ConfirmationPopupState) -> String {
    override operator fun invoke(notificationConfirmationPopup: HomeViewModel.ConfirmationPopupState) =
        notificationConfirmationPopup.popUpNotificationMessage
}
