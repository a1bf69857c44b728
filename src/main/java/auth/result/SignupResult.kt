/*
 * Signup outcomes: success, or a failure kind, with Unknown keeping a nullable error code.
 */
package auth.result

sealed class SignupResult {
    data object Success : SignupResult()

    sealed class Failure : SignupResult() {
        data object UserCollision : Failure()
        data object Network : Failure()
        data class Unknown(
            val errorCode: String?,
        ) : Failure()
    }
}
