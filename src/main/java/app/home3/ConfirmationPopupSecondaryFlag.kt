/*
 * Reads the isTopicsEnabled flag of a confirmation popup state as a plain function value.
 */
package app.home3

object ConfirmationPopupSecondaryFlag : (HomeViewModel.ConfirmationPopupState) -> Boolean {
    override operator fun invoke(notificationConfirmationPopup: HomeViewModel.ConfirmationPopupState) =
        notificationConfirmationPopup.isTopicsEnabled
}
