/*
 * Function object that, when invoked, calls dismissErrorSnackBar on the held snack bar controller.
 */
package home.sticky

import snackbar.SnackBarController

internal class DismissErrorSnackBarRef(private val receiver: SnackBarController) : () -> Unit {
    fun callDismissErrorSnackBar() = receiver.dismissErrorSnackBar()
    override fun invoke() = this.callDismissErrorSnackBar()
}
