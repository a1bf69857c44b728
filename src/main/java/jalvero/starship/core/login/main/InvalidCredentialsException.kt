package jalvero.starship.core.login.main

/**
 * Exception when the password or email did not resolve to an existing account.
 */
internal class InvalidCredentialsException(message: String, error: Throwable): LoginException(message, error)
