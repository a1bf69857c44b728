/*
 * Card event carrying a started video's article, URL, uid and playback mode flags.
 */
package jalvero.tordeno.base

data class VideoStartedEvent(
    val articleId: String,
    val videoUrl: String,
    val videoUid: String,
    val isFullScreen: Boolean,
    val isAutoplay: Boolean,
    val positionForContext: Int? = null,
    val itemCountForContext: Int? = null
): CardEvent
