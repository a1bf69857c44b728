/*
 * Links an email-and-password account through the repository's linkAccount and returns that
 * result. The login event goes to the LoginCore bus, which is looked up lazily on first use, so
 * the bus is not read at construction.
 */
package app.login

import app.auth.firebase.AuthRepository
import app.support.LoginCore
import result.CheckAccountResult

class SignUpUseCase(
    private val firebaseRepository: AuthRepository
) {
    private val emitter by lazy { LoginCore.resultBus }

    suspend operator fun invoke(email: String, password: String) =
        firebaseRepository.linkAccount(email, password).also { result ->
            if (result is CheckAccountResult.Success) {
                // Only on CheckAccountResult.Success; the result is returned unchanged.
                emitter.emitLoginEvent()
            }
        }
}
