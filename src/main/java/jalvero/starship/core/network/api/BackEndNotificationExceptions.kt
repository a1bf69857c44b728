/*
 * Exception that carries a back-end notification message, which may be null.
 */
package jalvero.starship.core.network.api

class BackEndNotificationExceptions(message: String?) : Exception(message)
