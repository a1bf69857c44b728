package jalvero.tordeno.base

/**
 * Sent when an article search is made.
 */
data class ArticleSearchQueryEvent(val text: String) : GlobalEvent
