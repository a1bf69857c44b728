/*
 * Returns a copy of the confirmation popup state whose popup notification message is replaced by
 * the given string.
 */
package app.home3

object ConfirmationPopupTextSetter : (HomeViewModel.ConfirmationPopupState, String) -> HomeViewModel.ConfirmationPopupState {
    override operator fun invoke(notificationConfirmationPopup: HomeViewModel.ConfirmationPopupState, value: String) =
        notificationConfirmationPopup.copy(popUpNotificationMessage = value)
}
