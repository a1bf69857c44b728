package jalvero.tordeno.base

/**
 * A section feed became the shown feed; the home state takes its name as the toolbar title.
 */
data class SectionFeedSelected(val sectionName: String) : FeedSelectedEvent
