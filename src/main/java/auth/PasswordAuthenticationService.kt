package auth

import app.auth.firebase.AuthRepository
import app.auth.firebase.toUserModel
import auth.result.LoginResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import jalvero.starship.core.login.model.UserSession

/**
 * E-mail and password sign-in of the password screen, on the Firebase repository. Each call returns
 * the signed-in user, or Anonymous when no user is signed in afterwards. The repository's members are
 * named apart from what they do: `updatePassword` creates the user, `deleteAccount` sends the reset
 * e-mail (its `createAccount` signs in, its `sendPasswordReset` lists the sign-in methods).
 */
class PasswordAuthenticationService(
    private val firebaseRepository: AuthRepository,
    private val firebaseAuth: FirebaseAuth,
) {
    suspend fun createAccount(email: String, password: String): UserSession =
        firebaseRepository.updatePassword(email, password)

    suspend fun login(email: String, password: String): UserSession {
        val result = firebaseRepository.signInWithEmail(email, password)
        // The repository answers failures as results; the screen handles them as exceptions.
        when (result) {
            is LoginResult.Failure.InvalidCredentials ->
                throw FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "Password is invalid")
            is LoginResult.Failure.Network -> throw FirebaseNetworkException("Could not connect to the internet")
            else -> Unit
        }
        return firebaseAuth.currentUser.toUserModel()
    }

    suspend fun sendPasswordReset(email: String) = firebaseRepository.deleteAccount(email)
}
