package jalvero.starship.core.login.main

/**
 * The exception that Login Action operations may throw.
 */
class UserCollisionException(message: String, error: Throwable) : LoginException(message, error)
