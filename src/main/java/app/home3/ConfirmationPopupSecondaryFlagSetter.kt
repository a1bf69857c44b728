/*
 * Produces a copy of the confirmation popup state with isTopicsEnabled set to the given value,
 * leaving the original untouched.
 */
package app.home3

object ConfirmationPopupSecondaryFlagSetter : (HomeViewModel.ConfirmationPopupState, Boolean) -> HomeViewModel.ConfirmationPopupState {
    override operator fun invoke(notificationConfirmationPopup: HomeViewModel.ConfirmationPopupState, value: Boolean) =
        notificationConfirmationPopup.copy(isTopicsEnabled = value)
}
