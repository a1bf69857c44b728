package result

/**
 * Outcome of an account call: its value, or why it failed (the network, or anything else).
 */
sealed class CheckAccountResult<out T> {
    data class Success<out T>(val value: T) : CheckAccountResult<T>()

    sealed class Failure : CheckAccountResult<Nothing>() {
        data object Network : Failure()
        data object Unknown : Failure()
    }
}
