package app.login

import app.auth.firebase.AuthRepository
import app.support.LoginCore
import auth.result.SignupResult

class SignUpUseCase(
    private val firebaseRepository: AuthRepository
) {
    /**
     * Lazy, so LoginCore.resultBus() is not called at construction.
     */
    private val emitter by lazy { LoginCore.resultBus() }

    suspend operator fun invoke(email: String, password: String) =
        firebaseRepository.signUp(email, password).also { result ->
            if (result is SignupResult.Success) {
                // Only on SignupResult.Success; the result is returned unchanged.
                emitter.emitLoginEvent()
            }
        }
}
