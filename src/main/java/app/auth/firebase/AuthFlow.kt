package app.auth.firebase

import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginResult

interface AuthFlow {
    /**
     * Arguments go in this order: callback manager, callback, fragment, permissions.
     */
    fun launch(
        callbackManager: CallbackManager,
        facebookCallback: FacebookCallback<LoginResult>,
        fragment: Fragment,
        permissions: List<String>,
    )

    fun start()
}
