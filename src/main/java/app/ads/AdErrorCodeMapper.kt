package app.ads

/**
 * Names the ad SDK's load error codes for logs and exception messages.
 */
object AdErrorCodeMapper {

    fun describe(code: Int): String =
        when (code) {
            0 -> "internal error"
            1 -> "invalid request"
            2 -> "network error"
            3 -> "no fill"
            else -> "error $code"
        }
}
