/*
 * Returns a copy of the confirmation popup state with the notification visibility replaced by the
 * given value, leaving the input state as it was.
 */
package app.home3

object ConfirmationPopupPrimaryFlagSetter : (HomeViewModel.ConfirmationPopupState, Boolean) -> HomeViewModel.ConfirmationPopupState {
    override operator fun invoke(notificationConfirmationPopup: HomeViewModel.ConfirmationPopupState, value: Boolean) =
        notificationConfirmationPopup.copy(isPopUpNotificationVisible = value)
}
