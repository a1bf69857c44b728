/*
 * Card event for a stopped video, with its percentage held as a string.
 */
package jalvero.tordeno.base

data class VideoStopEvent(
    val articleId: String,
    val videoUrl: String,
    val videoUid: String,
    val percentage: String,
) : CardEvent
