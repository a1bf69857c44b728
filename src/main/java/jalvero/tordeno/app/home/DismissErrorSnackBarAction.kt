/*
 * Wraps the controller's error-snack-bar dismissal as a () -> Unit; invoke() and
 * callDismissErrorSnackBar() behave identically.
 */
package jalvero.tordeno.app.home

import snackbar.SnackBarController

class DismissErrorSnackBarAction(
    private val snackBarController: SnackBarController
) : () -> Unit {
    override fun invoke() {
        callDismissErrorSnackBar()
    }

    fun callDismissErrorSnackBar() {
        snackBarController.dismissErrorSnackBar()
    }
}
