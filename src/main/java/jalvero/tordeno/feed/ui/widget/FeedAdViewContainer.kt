/*
 * Keeps a touch sequence inside the ad container until its direction is known. On press it blocks
 * parent interception. Once movement passes a small threshold, a mostly horizontal drag stays with
 * the children, while a mostly vertical drag hands control back to the parent and is intercepted
 * here. Release or cancel clears the parent request.
 */
package jalvero.tordeno.feed.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import kotlin.math.abs
import jalvero.starship.core.ui.widget.ContainerConstraintLayout

class FeedAdViewContainer(context: Context, attrs: AttributeSet?) : ContainerConstraintLayout(context, attrs) {

    /**
     * Press position, reset on every ACTION_DOWN; each move measures its distance from here.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f

    companion object {
        const val MAX_AD_ITEMS = 8
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // Blocks the parent before the direction is known; returning false lets the
                // children receive the press.
                parent.requestDisallowInterceptTouchEvent(true)
                return false
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(downX - ev.x)
                val dy = abs(downY - ev.y)
                val distanceThreshold = 10f // Movement in pixels before the drag direction is decided.
                // Example: dx 15 and dy 4 counts as horizontal, while dx 6 and dy 8 is under the
                // threshold and falls through to super.
                if ((dx > distanceThreshold) || (dy > distanceThreshold)) {

                    if (dx > dy) {
                        // Horizontal drag: keep the parent from intercepting and leave the events to the children.
                        parent.requestDisallowInterceptTouchEvent(true)
                        return false
                    }
                    if (dy > dx) {
                        // Vertical drag: let the parent intercept again (vertical scrolling etc.).
                        parent.requestDisallowInterceptTouchEvent(false)
                        return true
                    }
                }

            }
        }
        // Reached on release, cancel, moves under the threshold, and moves past it where dx equals
        // dy.
        return super.onInterceptTouchEvent(ev)
    }

}
