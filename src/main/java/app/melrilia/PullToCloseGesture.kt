/*
 * Forwards drag deltas to the swipe controller. pullToClose always forwards them, while
 * dispatchPullIfPulling forwards them only during a pull. A pull begins on ACTION_DOWN when the
 * last reported pointer count was above zero. It ends on any touch event after that count drops to
 * zero.
 */
package app.melrilia

import android.view.MotionEvent
import cardanim.CardSwipeController
import jalvero.tordeno.card.vertical.CardVerticalRecyclerView

internal class PullToCloseGesture(
    private val pullToCloseHelper: CardSwipeController,
) {
    private var hasPointers = false
    private var isPulling = false

    fun dispatchPullIfPulling(
        target: CardVerticalRecyclerView,
        deltaX: Float,
        deltaY: Float,
    ) {
        if (isPulling) {
            pullToCloseHelper.dispatchDrag(target, deltaX, deltaY)
        }
    }

    fun pullToClose(view: CardVerticalRecyclerView, deltaX: Float, deltaY: Float) {
        pullToCloseHelper.dispatchDrag(view, deltaX, deltaY)
    }

    fun onTouchEvent(ev: MotionEvent) {
        if (hasPointers && ev.action == MotionEvent.ACTION_DOWN) {
            isPulling = true
        } else if (!hasPointers) {
            isPulling = false
        }
    }

    fun updatePointerCount(pointerCount: Int) {
        hasPointers = pointerCount > 0
    }
}
