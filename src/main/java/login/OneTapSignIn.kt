/*
 * Runs Google One Tap sign-in as a suspend call that is completed later from an activity result.
 * signIn stores the continuation, creates a SignInClient for the fragment's activity and begins a
 * request that accepts saved passwords or Google ID tokens, with auto-select on and accounts not
 * filtered to authorized ones. When that request succeeds, SignInStarter launches the returned
 * pending intent under ONE_TAP_REQUEST_CODE. When it fails, the message is mapped through
 * AuthErrorMapper, logged, and the coroutine resumes with an Error. The host must forward activity
 * results to onActivityResult, which reads the credential and resumes with a Google credential, a
 * username/password fallback or an Error.
 */
package login

import android.content.Intent
import android.content.IntentSender
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.GoogleAuthProvider
import common.R
import logging.Logger
import app.login.AuthErrorMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class OneTapSignIn(private val loginWithOAuthUseCase: AuthErrorMapper) : LoginHandler {
    /** The suspending function continuation. */
    private var pendingContinuation: Continuation<LoginResult>? = null

    /** The One Tap sign on client. */
    private lateinit var oneTapClient: SignInClient

    /**
     * suspendCoroutine suspends the caller until a failure listener, SignInStarter or
     * onActivityResult calls resume; nothing resumes inside this block.
     */
    override suspend fun signIn(fragment: Fragment): LoginResult {
        return suspendCoroutine { cont ->
            // Start the Google One Tap sign on process.
            pendingContinuation = cont

            // A new client is created on each call, bound to the fragment's current activity;
            // onActivityResult reads credentials through this same instance.
            oneTapClient = Identity.getSignInClient(fragment.requireActivity())
            oneTapClient.beginSignIn(
                BeginSignInRequest.builder()
                    .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder().setSupported(true).build())
                    .setGoogleIdTokenRequestOptions(
                        BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                            .setSupported(true)
                            .setServerClientId(fragment.getString(R.string.google_add_account_server_id))
                            .setFilterByAuthorizedAccounts(false)
                            .build()
                    )
                    .setAutoSelectEnabled(true)
                    .build()
            )
                // Launch the One Tap UI on success.
                .addOnSuccessListener(fragment.requireActivity(), SignInStarter(fragment, this))
                // Map the failure to a readable message, report it and end the sign in.
                .addOnFailureListener(fragment.requireActivity()) { e ->
                    val error = loginWithOAuthUseCase.getErrorMessage(
                        context = fragment.requireContext(),
                        credentialLocalizedMessage = e.localizedMessage ?: ""
                    )
                    // The raw exception is logged, while the user-facing Error carries the mapped
                    // message.
                    Logger.printer.logException(e)
                    pendingContinuation?.resume(LoginResult.Error(error))
                }
        }
    }

    /** Determine if the sign in intent was from One Tap Auth then activate continuation. */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        // A local copy keeps the null check and the later resume on the same continuation.
        val cont = pendingContinuation
        // Results with another request code return false and resume nothing, leaving them for
        // other handlers.
        if ((requestCode == ONE_TAP_REQUEST_CODE) && (cont != null)) {
            try {
                // Throws ApiException when no credential can be read from the intent, which the
                // catch below turns into an Error.
                val credential = oneTapClient.getSignInCredentialFromIntent(intent)
                val idToken = credential.googleIdToken
                val username = credential.id
                val password = credential.password
                // An ID token takes precedence over a password, so a credential carrying both
                // resumes as Success with the Google credential.
                when {
                    idToken != null -> {
                        // The access token is passed as null because only the ID token is used.
                        val googleCredential = GoogleAuthProvider.getCredential(idToken, null)
                        cont.resume(LoginResult.Success(googleCredential))
                    }
                    password != null ->
                        cont.resume(
                            LoginResult.SuccessFallbackWithPassword(
                                username = username,
                                password = password
                            )
                        )
                    else -> {
                        // The caller is resumed first, then a synthetic exception is logged to
                        // record the empty credential.
                        cont.resume(LoginResult.Error("No ID token or password"))
                        Logger.printer.logException(RuntimeException("No ID token or password!"))
                    }
                }
            } catch (e: ApiException) {
                Logger.printer.logWarning(e.toString())
                // The exception's string form becomes the Error message shown to calling code.
                cont.resume(LoginResult.Error(e.toString()))
            }
            // Returning true marks the result as consumed even when it produced an Error.
            return true
        }
        return false
    }

    /** Event listener for begin sign in client process. */
    private class SignInStarter(
        private val fragment: Fragment,
        /** Owning Google One Tap Sign In object. */
        private val owner: OneTapSignIn
    ) : (BeginSignInResult) -> Unit {
        /** Launch the One Tap UI from the begin sign in result. */
        override fun invoke(result: BeginSignInResult) {
            try {
                // The request code passed here must equal the one onActivityResult checks; fill-in
                // intent and options are null and all flag values 0.
                fragment.startIntentSenderForResult(
                    result.pendingIntent.intentSender,
                    ONE_TAP_REQUEST_CODE, null, 0, 0, 0, null
                )
            } catch (e: IntentSender.SendIntentException) {
                Logger.printer.logWarning("Couldn't start One Tap UI: " + e.localizedMessage)
                // The owner reference lets this nested, non-inner class resume its outer object's
                // pending continuation.
                owner.pendingContinuation?.resume(LoginResult.Error(message = "Couldn't start One Tap UI: " + e.localizedMessage))
            }
        }
    }

    private companion object {
        /**
         * Shared by the launch in SignInStarter and the check in onActivityResult; results with
         * any other code are left to other handlers.
         */
        private const val ONE_TAP_REQUEST_CODE = 9001
    }
}
