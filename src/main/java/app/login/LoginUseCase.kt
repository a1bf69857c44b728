/*
 * Signs in with email and password through the repository and returns the result unchanged; only a
 * LoginResult.Success emits a login event on the injected bus first.
 */
package app.login

import app.auth.firebase.AuthRepository
import auth.result.LoginResult
import events.LoginEventBus

class LoginUseCase(
    private val loginEventEmitter: LoginEventBus,
    private val firebaseRepository: AuthRepository
) {
    suspend operator fun invoke(email: String, password: String) =
        firebaseRepository.signInWithEmail(email, password)
            .also { result ->
                if (result is LoginResult.Success) {
                    loginEventEmitter.emitLoginEvent()
                }
            }
}
