package jalvero.starship.core.login.main

/**
 * An exception thrown if the password selected by the user is too weak.
 *
 * @param message The throwable message.
 */
internal class WeakPasswordException(message: String, error: Throwable): LoginException(message, error)
