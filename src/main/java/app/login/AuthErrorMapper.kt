/*
 * Turns the localized message of a failed credential sign-in into user-facing text, and links a
 * credential through the repository. getErrorMessage matches the message by case-insensitive
 * substrings, in order. A missing-credential message comes first, then a missing sign-in feature
 * message that becomes a clickable link, and otherwise a generic error string. handleCredential
 * forwards the credential to linkCredential and emits a login event on the LoginCore bus only on
 * success.
 */
package app.login

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import app.auth.firebase.AuthRepository
import ca.brideria.android.lapressemobile.R
import app.support.LoginCore
import auth.result.SignupResult as CredentialSignInResult
import com.google.firebase.auth.AuthCredential

class AuthErrorMapper(
    private val firebaseRepository: AuthRepository
) {
    private val emitter by lazy { LoginCore.resultBus }

    private fun buildLinkedMessage(
        context: Context,
        appName: String,
        url: String
    ): SpannableStringBuilder {
        val fullText = "$appName $url"
        return SpannableStringBuilder(fullText).apply {
            // Span bounds come from the first occurrence of url in the text; for appName "Get" and
            // url "x.y", the text "Get x.y" is spanned from index 4 to 7.
            setSpan(
                LinkClickSpan(url, context),
                fullText.indexOf(url),
                fullText.indexOf(url) + url.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun getErrorMessage(context: Context, credentialLocalizedMessage: String): CharSequence {
        return when {
            // Branches are tested top to bottom, so a message that matches both the not-found text
            // and the missing-feature parts yields the not-found string.
            credentialLocalizedMessage.contains(
                "Cannot find a matching credential",
                ignoreCase = true
            ) -> context.getString(R.string.credentialNotFoundMessage)

            // Sign-in API feature missing on the device: message plus a tappable link
            credentialLocalizedMessage.contains("Missing feature", ignoreCase = true) &&
                    credentialLocalizedMessage.contains(
                        "name=auth_api_credentials_begin_sign_in",
                        ignoreCase = true
                    ) &&
                    credentialLocalizedMessage.contains("version=8", ignoreCase = true) -> {

                val appName =
                    context.getString(R.string.missingFeatureMessage)

                val url =
                    context.getString(R.string.missingFeatureLink)

                buildLinkedMessage(context, appName, url)
            }

            else -> context.getString(R.string.signInErrorMessage)
        }
    }

    suspend fun handleCredential(credential: AuthCredential): CredentialSignInResult {
        return firebaseRepository.linkCredential(credential).also {
            if (it is CredentialSignInResult.Success) emitter.emitLoginEvent()
        }
    }
}
