/*
 * Function object that, when invoked, calls dismissConfirmationPopup on the held home view model.
 */
package home.sticky

import app.home3.HomeViewModel

internal class DismissConfirmationRef(private val receiver: HomeViewModel) : () -> Unit {
    fun callDismissConfirmationPopUp() = receiver.dismissConfirmationPopup()
    override fun invoke() = this.callDismissConfirmationPopUp()
}
