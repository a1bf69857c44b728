package jalvero.tordeno.base

/**
 * sent when we logged out
 */
object Logout : LoginEvent
