/*
 * Reads whether the confirmation popup's notification is visible, exposed as a plain getter
 * function over ConfirmationPopupState.
 */
package app.home3

object ConfirmationPopupPrimaryFlag : (HomeViewModel.ConfirmationPopupState) -> Boolean {
    override operator fun invoke(notificationConfirmationPopup: HomeViewModel.ConfirmationPopupState) =
        notificationConfirmationPopup.isPopUpNotificationVisible
}
