/*
 * Supplies key-value context for a logged throwable: the current user's email and id, plus a
 * Firebase auth error code when the throwable's cause carries one. getContext always builds the
 * user pairs first and appends the error pair only when buildErrorParam finds a code.
 */
package app.home3

import com.google.firebase.auth.FirebaseAuthException
import app.logging2.ThrowableContextProvider
import app.logging2.ThrowableContextProvider.Key as KeyValuePair
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.starship.core.login.model.UserDO

class ErrorLogParamsProvider(
    private val contextProvider: TordenoContextProvider
) : ThrowableContextProvider {

    override fun getContext(throwable: Throwable): List<KeyValuePair> {
        val user = buildUserParams()

        // With no error code the two user pairs are returned as built; otherwise a mutable copy
        // gets the code appended, giving three pairs.
        val error = buildErrorParam(throwable) ?: return user

        return user.toMutableList().apply { add(error) }
    }

    private fun buildUserParams(): List<KeyValuePair> {
        val userSession = contextProvider.state.user
        // Both pairs are always present, but their values are null when the session user is not a
        // UserDO.
        val params = listOf(
            KeyValuePair("user_email", (userSession as? UserDO)?.email),
            KeyValuePair("user_id", (userSession as? UserDO)?.id)
        )
        return params
    }

    private fun buildErrorParam(e: Throwable): KeyValuePair? {
        // Only the direct cause is checked, so an auth exception thrown directly or nested deeper
        // yields no error code.
        val isAuthException = e.cause is FirebaseAuthException
        if (isAuthException) {
            val errorCode = (e.cause as FirebaseAuthException).errorCode

            errorCode?.let {
                return KeyValuePair("error_code", it)
            }
        }

        return null
    }

    companion object
}
