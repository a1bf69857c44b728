package app.module.assembly

import android.view.MotionEvent

/**
 * Turns touches on a module's picture or animation into requests to open it full screen.
 */
interface FullscreenRequestListener {

    enum class Origin { Picture, Animation }

    fun setOnFullscreenRequested(onFullscreenRequested: (Origin) -> Unit)

    fun onGestureEvent(event: MotionEvent, origin: Origin): Boolean
}
