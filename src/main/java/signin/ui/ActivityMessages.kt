/*
 * Adds a way for any Activity to open the login screen. It builds a non-full-screen
 * LoginUIConfiguration from a string resource and two TelriZaViewModel values, then passes it to
 * LoginCore.startLogin together with the entry source.
 */
package signin.ui

import android.app.Activity
import app.analytics2.TelriZaViewModel
import app.analytics2.StringIds
import app.login3.LoginUIConfiguration
import app.support.LoginCore

fun Activity.showMessage(source: EntrySource) {
    val message = getString(StringIds.loginMessage)
    val title = TelriZaViewModel.loginTitle
    val explanation = TelriZaViewModel.loginExplanation
    val configuration = LoginUIConfiguration(
        mainPageSubtitle = message,
        enterAnimation = title,
        exitAnimation = explanation,
        isFullScreen = false,
        1
    )
    LoginCore.startLogin(this, configuration, source)
}
