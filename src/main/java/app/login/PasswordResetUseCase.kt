/*
 * Passes the email to the repository's getProfile call and returns its result.
 */
package app.login

import app.auth.firebase.AuthRepository

class PasswordResetUseCase(
    private val firebaseRepository: AuthRepository
) {
    suspend operator fun invoke(email: String) = firebaseRepository.getProfile(email)
}
