package jalvero.tordeno.base

/**
 * A remotely defined event, known only by its id.
 */
data class TriggeredEvent(val id: String) : GlobalEvent
