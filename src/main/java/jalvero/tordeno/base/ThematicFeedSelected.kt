package jalvero.tordeno.base

/**
 * A thematic (contextual) feed became the shown feed; the home state takes its name as the
 * toolbar title.
 */
data class ThematicFeedSelected(val feedName: String) : FeedSelectedEvent
