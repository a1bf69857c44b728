/*
 * Declares the account operations of the sign-in layer: checking, creating, linking and deleting
 * accounts, email and credential sign-in, password reset and update, and sign-out. Results come
 * back in several shapes, such as sessions, result wrappers, a token result and plain lists, so
 * callers handle each call's type on its own.
 */
package app.auth.firebase

import auth.result.LoginResult
import auth.result.SignupResult
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.GetTokenResult
import jalvero.starship.core.login.model.UserSession
import result.CheckAccountResult

/**
 * Every call except signOut suspends until the authentication backend answers.
 */
interface AuthRepository {
    suspend fun checkAccount(email: String): CheckAccountResult<Boolean>
    suspend fun createAccount(email: String, password: String): UserSession
    suspend fun deleteAccount(userId: String)
    suspend fun getProfile(userId: String): CheckAccountResult<Unit>
    suspend fun linkAccount(email: String, password: String): CheckAccountResult<Unit>
    suspend fun linkCredential(credential: AuthCredential): SignupResult
    /**
     * Answers with a plain list of strings rather than a result wrapper.
     */
    suspend fun sendPasswordReset(email: String): List<String>
    /**
     * The token result is nullable, so callers must handle a null answer.
     */
    suspend fun setEnabled(enabled: Boolean): GetTokenResult?
    suspend fun setRememberMe(rememberMe: Boolean): String?
    suspend fun signInWithCredential(credential: AuthCredential): UserSession
    suspend fun signInWithEmail(email: String, password: String): LoginResult
    fun signOut()
    /**
     * Both passwords are Strings, so swapped arguments still compile; the current one goes first.
     */
    suspend fun updatePassword(currentPassword: String, newPassword: String): UserSession
}
