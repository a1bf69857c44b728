package jalvero.starship.core.login.main

/**
 * Sealed class defining possible login errors.
 */
internal sealed class LoginException(message: String, private val error: Throwable): Exception(message, error)
