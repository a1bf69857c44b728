/*
 * Closed set of login outcomes: one success, or a failure kind, with Unknown carrying a nullable
 * error code.
 */
package auth.result

sealed class LoginResult {
    data object Success : LoginResult()

    sealed class Failure : LoginResult() {
        data object InvalidCredentials : Failure()
        data object TooManyRequests : Failure()
        data object Network : Failure()
        data object UserCollision : Failure()
        data class Unknown(
            val errorCode: String?,
        ) : Failure()
    }
}
