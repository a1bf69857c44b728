/*
 * Sizes a media view once its sibling text view has been laid out. applyVideoRatio launches a
 * main-thread coroutine that waits for the text container's next layout, then computes a height
 * and assigns it to the media container. It waits again for that layout before invoking the
 * callback. suspendLayout turns doOnNextLayout into a suspension point by requesting a layout and
 * resuming when it completes.
 */
package videoview

import android.view.View
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.core.view.doOnNextLayout

class VideoLayout {

    companion object {
        private const val MIN_TEXT_RATIO = 0.75f
    }

    private suspend fun suspendLayout(view: View) = suspendCancellableCoroutine<Unit> { continuation ->
        view.doOnNextLayout { ResumeAction(continuation)() }
        view.requestLayout()
    }

    /**
     * Resumes only while the continuation is active, so a cancelled wait is not resumed.
     */
    private class ResumeAction(private val continuation: CancellableContinuation<Unit>) : () -> Unit {
        override fun invoke() {
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }
    }

    fun applyVideoRatio(
        textContainer: View,
        mediaContainer: View,
        videoMetaInfo: VideoMetaInfo,
        callback: () -> Unit = {}
    ) {
        with(videoMetaInfo) {
            CoroutineScope(Dispatchers.Main).launch {
                suspendLayout(textContainer)

                val containerWidth = textContainer.measuredWidth
                val containerHeight = textContainer.measuredHeight
                // With autoplay on and a known video width, the height follows the media
                // container's current width; otherwise calculateHeight decides.
                val desiredHeight = if (autoPlayEnabled == true && videoWidth != null) {
                    with(mediaContainer) {
                        width / minMediaRatio
                    }
                } else {
                    calculateHeight(containerWidth, containerHeight, minMediaRatio)
                }
                // A fractional height is truncated toward zero.
                mediaContainer.layoutParams.height = desiredHeight.toInt()

                suspendLayout(mediaContainer)

                callback.invoke()
            }
        }
    }

    fun calculateHeight(
        width: Int,
        height: Int,
        minMediaRatio: Float
    ): Float {
        // For example, width 300, height 200 and ratio 2 give 300 / 0.75 - 200 = 200 and 300 / 2 =
        // 150, so the height is 200.
        return maxOf(width / MIN_TEXT_RATIO - height, width / minMediaRatio)
    }

    data class VideoMetaInfo(
        val minMediaRatio: Float,
        val autoPlayEnabled: Boolean? = null,
        val videoWidth: Int? = null
    )
}
