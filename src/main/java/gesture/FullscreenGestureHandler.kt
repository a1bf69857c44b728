/*
 * Turns single taps on a picture or an animation into fullscreen requests tagged with that origin.
 * Each origin has its own gesture detector, so touches from one cannot be paired with touches from
 * the other. onGestureEvent routes each touch event by origin, and the detectors call whichever
 * callback setOnFullscreenRequested stored last. Taps that arrive before any callback is set are
 * dropped.
 */
package gesture

import app.module.assembly.FullscreenRequestListener
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat

class FullscreenGestureHandler(private val context: Context) : FullscreenRequestListener {
    private var fullscreenCallback: ((FullscreenRequestListener.Origin) -> Unit)? = null

    private val pictureDetector =
        GestureDetectorCompat(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                // The detector reports this only after ruling out a double tap, so the request
                // arrives with a short delay after the touch ends.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    fullscreenCallback?.invoke(FullscreenRequestListener.Origin.Picture)
                    return true
                }
            }
        )

    private val animationDetector =
        GestureDetectorCompat(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    fullscreenCallback?.invoke(FullscreenRequestListener.Origin.Animation)
                    return true
                }
            }
        )

    override fun setOnFullscreenRequested(onFullscreenRequested: (FullscreenRequestListener.Origin) -> Unit) {
        fullscreenCallback = onFullscreenRequested
    }

    override fun onGestureEvent(event: MotionEvent, origin: FullscreenRequestListener.Origin): Boolean {
        when (origin) {
            FullscreenRequestListener.Origin.Picture -> {
                pictureDetector.onTouchEvent(event)
            }
            FullscreenRequestListener.Origin.Animation -> {
                animationDetector.onTouchEvent(event)
            }
        }
        // Returns true for every event, whatever the detector did with it.
        return true
    }
}
