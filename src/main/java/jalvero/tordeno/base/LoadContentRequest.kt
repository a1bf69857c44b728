package jalvero.tordeno.base

/**
 * Asks for the content at this self link to be loaded.
 */
data class LoadContentRequest(val contentId: String) : FeedEvent
