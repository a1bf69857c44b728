package jalvero.tordeno.base

/**
 * Sent when loading the content at this self link failed.
 */
data class LoadContentRequestFailed(val url: String) : FeedEvent
