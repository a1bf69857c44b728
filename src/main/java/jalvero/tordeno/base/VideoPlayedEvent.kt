/*
 * Card event naming a video by article, URL and id, plus playback flags.
 */
package jalvero.tordeno.base

data class VideoPlayedEvent(
    val articleId: String,
    val videoUrl: String,
    val videoUid: String,
    val isFullScreen: Boolean,
    val isAutoplay: Boolean
) : CardEvent
