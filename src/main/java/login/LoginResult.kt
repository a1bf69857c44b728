package login

import com.google.firebase.auth.AuthCredential

/**
 * Sealed, so a when over results must cover Success, SuccessFallbackWithPassword, Error and
 * Cancelled.
 */
internal sealed class LoginResult {
    /** Successful sign in process. */
    data class Success(val credentials: AuthCredential) : LoginResult()

    /** Send username & password back to calling code. */
    data class SuccessFallbackWithPassword(val username: String, val password: String) : LoginResult()

    /** Error during sign in. */
    data class Error (val message: CharSequence) : LoginResult()

    /** User cancelled the sign in request. */
    object Cancelled : LoginResult()
}
