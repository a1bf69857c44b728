package jalvero.tordeno.base

/**
 * Sent when a link is opened.
 */
data class LinkOpenedEvent(
    val url: String,
    val origin: String,
    val target: String
) : GlobalEvent
