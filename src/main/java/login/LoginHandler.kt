package login

import androidx.fragment.app.Fragment

/**
 * A sign-in provider. signIn suspends until the provider reports its result.
 */
internal interface LoginHandler {
    suspend fun signIn(fragment: Fragment): LoginResult
}
