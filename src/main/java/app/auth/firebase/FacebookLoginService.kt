/*
 * Wraps a Facebook LoginManager as an AuthFlow: start() logs out the current Facebook session, and
 * launch() starts a read-permission login from a fragment, with the result reaching the given
 * callback through the callback manager.
 */
package app.auth.firebase

import androidx.fragment.app.Fragment
import com.facebook.login.LoginManager
import com.facebook.login.LoginBehavior
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginResult

internal class FacebookLoginService(
    private val facebookLoginManager: LoginManager,
) : AuthFlow {

    override fun start() {
        facebookLoginManager.logOut()
    }

    override fun launch(
        callbackManager: CallbackManager,
        facebookCallback: FacebookCallback<LoginResult>,
        fragment: Fragment,
        permissions: List<String>,
    ) {
        facebookLoginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
        // The callback is registered before the login starts, so the result forwarded through
        // callbackManager has a receiver.
        facebookLoginManager.registerCallback(callbackManager, facebookCallback)
        facebookLoginManager.logInWithReadPermissions(fragment, callbackManager, permissions)
    }
}
