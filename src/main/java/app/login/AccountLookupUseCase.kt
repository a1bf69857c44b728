/*
 * Forwards the email to the repository's checkAccount suspend call and returns its result
 * unchanged.
 */
package app.login

import app.auth.firebase.AuthRepository

class AccountLookupUseCase(
    private val firebaseRepository: AuthRepository
) {
    suspend operator fun invoke(email: String) = firebaseRepository.checkAccount(email)
}
