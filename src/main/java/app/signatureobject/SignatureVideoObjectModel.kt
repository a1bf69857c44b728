package app.signatureobject

import app.style.StyleModel

/**
 * The video of a signature module as its player reads it; a missing duration is Long.MIN_VALUE
 * and a missing size 0x0.
 */
data class SignatureVideoObjectModel(
    val videoUrl: String,
    val videoUid: String,
    val thumbnailUrl: String,
    val startInSecs: Long,
    val displayedDurationInSecs: Long,
    val loopVideo: Boolean,
    val seekbarVisible: Boolean,
    val videoWidth: Int,
    val videoHeight: Int,
    val adTagUrl: String?,
    val soundOnAutoPlayAllowed: Boolean,
    val style: StyleModel?,
    val darkStyle: StyleModel?,
) {
    /**
     * The end of the shown part in microseconds; a duration that is not positive is returned as
     * it is, as VideoViewProperties does.
     */
    val endTimeMicros: Long
        get() = displayedDurationInSecs.takeIf { it > 0 }?.let { (startInSecs + it) * 1_000_000 }
            ?: displayedDurationInSecs
}
