package login

import android.content.Intent
import androidx.fragment.app.Fragment
import app.auth.firebase.AuthFlow
import com.facebook.FacebookException
import com.google.firebase.auth.FacebookAuthProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Turns the callback-based Facebook login into a suspending call. Only one continuation is held,
 * from signIn until a callback resumes it.
 */
internal class FacebookSignIn(private val facebookService: AuthFlow) : LoginHandler {
    /** The suspending function continuation. */
    private var pendingContinuation: Continuation<LoginResult>? = null

    /** Facebook sign on manager. */
    @Suppress("MemberVisibilityCanBePrivate")

    private val lazyLoginManager: Lazy<CallbackManager>

    private fun createLoginManager(): CallbackManager {
        return CallbackManager.Factory.create()
    }
    private fun getLoginManager() = lazyLoginManager.value

    /** Callback for facebook sign in events. */
    private val callback = LoginCallback()

    /** Pass the sign in result to facebook sdk to determine its status. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return getLoginManager().onActivityResult(requestCode, resultCode, data)
    }

    init{
        // Built on first use, so signIn and onActivityResult always share the same manager
        // whichever runs first.
        lazyLoginManager = lazy {
            createLoginManager()
        }
    }

    override suspend fun signIn(fragment: Fragment): LoginResult {
        return suspendCoroutine { cont ->
            // Start the facebook intent sign on process.
            pendingContinuation = cont

            facebookService.launch(getLoginManager(), callback,fragment, permissions)
        }
    }

    /** Callback for facebook sign in events. */
    private inner class LoginCallback : FacebookCallback<com.facebook.login.LoginResult> {
        override fun onSuccess(result: com.facebook.login.LoginResult) {
            Logger.printer.logInfo("FacebookCallback: Success ($result)")
            // Clearing it after resume stops a late or repeated callback from resuming the same
            // continuation twice, which would throw IllegalStateException.
            pendingContinuation?.resume(
                LoginResult.Success(credentials = FacebookAuthProvider.getCredential(result.accessToken.token))
            )
            pendingContinuation = null
        }

        override fun onCancel() {
            Logger.printer.logInfo("FacebookCallback: Cancelled")
            pendingContinuation?.resume(LoginResult.Cancelled)
            pendingContinuation = null
        }

        override fun onError(error: FacebookException) {
            // The exception itself is logged, so its message and cause are both kept.
            Logger.printer.logError(error, "FacebookCallback: Error")
            // The error carries the exception's message.
            pendingContinuation?.resume(LoginResult.Error(error.message.orEmpty()))
            pendingContinuation = null
        }
    }

    companion object {
        val permissions = listOf("email", "public_profile")
    }
}
