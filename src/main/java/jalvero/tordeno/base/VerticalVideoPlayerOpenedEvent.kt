package jalvero.tordeno.base

/**
 * Denotes that the vertical video player was opened.
 *
 * @param source Describes where the vertical player was opened from.
 */
data class VerticalVideoPlayerOpenedEvent(val source: String, val itemCount: Int) : GlobalEvent
