package jalvero.tordeno.app.home

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import logging.CardAnimationLog

/**
 * Blocks touch events for this FrameLayout and its children (i.e. NavHost) while a card animation is running.
 */
class HomeFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Returning true takes the gesture away from the children (the NavHost) and sends it to
     * onTouchEvent below. A child already mid-gesture gets ACTION_CANCEL.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (CardAnimationLog.isRunning()) {
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    /**
     * Consuming the event here keeps it from bubbling up to parent views while the animation runs.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (CardAnimationLog.isRunning()) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }
}
