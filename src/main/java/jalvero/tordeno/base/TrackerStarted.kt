/*
 * Global event holding the tracker session id, which may be null.
 */
package jalvero.tordeno.base

data class TrackerStarted(val sessionId: String?) : GlobalEvent
