package jalvero.starship.core.login.main

/**
 * When the device does not have an internet connection.
 */
internal class NetworkException(message: String, error: Throwable): LoginException(message, error)
