package jalvero.starship.core.login.main

/**
 * An unhandled error thrown by the authentication mechanism.
 */
internal class UnknownLoginException(message: String, error: Throwable): LoginException(message, error)
