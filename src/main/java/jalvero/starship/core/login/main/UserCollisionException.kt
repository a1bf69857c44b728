package jalvero.starship.core.login.main

/**
 * The exception that Login Action operations may throw.
 */
internal class UserCollisionException(message: String, error: Throwable) : LoginException(message, error)
