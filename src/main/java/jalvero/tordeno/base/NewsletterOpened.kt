package jalvero.tordeno.base

/**
 * Sent when a newsletter is opened.
 */
data class NewsletterOpened(val url: String) : GlobalEvent
