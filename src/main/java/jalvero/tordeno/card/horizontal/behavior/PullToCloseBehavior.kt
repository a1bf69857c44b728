/*
 * Routes vertical nested scrolls from a CardVerticalRecyclerView inside the carousel into a
 * CardSwipeController. Pre-scroll absorbs touch slop while the card has no translation and
 * afterwards feeds movement to dispatchDrag. Touch scroll that the list leaves unconsumed at its
 * edge is dragged too. Stopping calls settle with a rest offset of 0, and touch events reach the
 * controller before default handling.
 */
package jalvero.tordeno.card.horizontal.behavior

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import app.melrilia.CarouselParallax
import app.melrilia.isNegative

import cardanim.CardSwipeController

import jalvero.tordeno.card.horizontal.widget.HorizontalRecyclerView
import jalvero.tordeno.card.vertical.CardVerticalRecyclerView

import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

import kotlin.math.abs

class PullToCloseBehavior(
    context: Context,
    horizontalRecyclerView: HorizontalRecyclerView
) : CoordinatorLayout.Behavior<View>() {

    /**
     * Sum of drag distances since the current nested scroll started; it is reset when a start is
     * requested and must exceed touchSlop before any drag is dispatched.
     */
    private var totalDragDistance: Int = 0
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private val dragHelper = CarouselParallax(horizontalRecyclerView)
    private val gestureHelper = CardSwipeController(context, dragHelper, false)

    /**
     * Every callback casts child to HorizontalRecyclerView, so attaching the behavior to any other
     * view throws ClassCastException.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        return canStartNestedScroll(coordinatorLayout, child as HorizontalRecyclerView, directTargetChild, target, axes, type)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        stopNestedScroll(coordinatorLayout, child as HorizontalRecyclerView, target, type)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        return handleTouchEvent(parent, child as HorizontalRecyclerView, ev)
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        return handleInterceptTouch(parent, child as HorizontalRecyclerView, ev)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        return centerChild(parent, child as HorizontalRecyclerView, layoutDirection)
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: View, target: View, velocityX: Float, velocityY: Float): Boolean {
        return handleNestedFling(coordinatorLayout, child as HorizontalRecyclerView, target, velocityX, velocityY)
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        handlePreScroll(coordinatorLayout, child as HorizontalRecyclerView, target, dx, dy, consumed, type)
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        handleNestedScroll(coordinatorLayout, child as HorizontalRecyclerView, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
    }

    /**
     * Every intercept-phase event goes to onTouchStart and every touch-phase event goes to
     * onTouchEnd, whatever the action, before default handling.
     */
    fun handleInterceptTouch(parent: CoordinatorLayout, child: HorizontalRecyclerView, ev: MotionEvent): Boolean {
        gestureHelper.onTouchStart(ev)
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    /**
     * Returns true so CoordinatorLayout skips its own layout. A child wider than the parent gets a
     * negative left edge: parent 1000 and child 1100 give left -50 and right 1050.
     */
    fun centerChild(parent: CoordinatorLayout, child: HorizontalRecyclerView, layoutDirection: Int): Boolean {
        val parentWidth = parent.measuredWidth
        val centerX = -(child.measuredWidth - parentWidth) / 2
        child.layout(centerX, 0, centerX + child.measuredWidth, child.measuredHeight)
        return true
    }

    /**
     * Reports vertical fling velocity to the controller and returns false, so the card list still
     * performs its own fling.
     */
    fun handleNestedFling(coordinatorLayout: CoordinatorLayout, child: HorizontalRecyclerView, target: View, velocityX: Float, velocityY: Float): Boolean {
        gestureHelper.onProgress(target, velocityY)
        return false
    }

    fun handlePreScroll(coordinatorLayout: CoordinatorLayout, child: HorizontalRecyclerView, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (target !is CardVerticalRecyclerView || dy == 0) {
            return
        }

        // While the controller claims the gesture, all vertical movement is consumed so the list
        // does not scroll.
        if (gestureHelper.shouldIntercept(target)) {
            consumed[1] = dy
            return
        }

        // The list's two recorded raw Y positions give yDiff, which drives both the slop
        // absorption and the drag distance below.
        val lastMotionEventsY = target.getLastTwoMotionEventsYRaw()
        val yDiff = lastMotionEventsY[0] - lastMotionEventsY[1]
        // With the card at rest, part of dy is consumed to swallow the slop and nothing is
        // dragged. For example, touchSlop 8, yDiff -3 and dy -12 consume -3 and leave -9 for the
        // list, while dy -5 would give 4, which is capped to 0.
        if (target.translationY == 0f) {
            if (yDiff == 0f) {
                return
            } else if (isNegative(yDiff)) {
                if (yDiff > -touchSlop) {
                    consumed[1] = (dy + touchSlop + 1).coerceAtMost(0)
                } else {
                    // Larger movements consume dy minus yDiff, kept at or below 0: dy -20 with
                    // yDiff -15 consumes -5.
                    consumed[1] = (dy - yDiff).toInt().coerceAtMost(0)
                }
            } else {
                if (yDiff < touchSlop) {
                    consumed[1] = (dy - touchSlop - 1).coerceAtLeast(0)
                } else {
                    consumed[1] = (dy - yDiff).toInt().coerceAtLeast(0)
                }
            }
            return
        }

        // Once translated, the card follows yDiff, or dy when the two raw positions are equal.
        // Dragging waits until the accumulated distance exceeds touchSlop.
        val distance = if (yDiff == 0f) dy.toFloat() else yDiff
        totalDragDistance += distance.toInt()

        if (abs(totalDragDistance) > touchSlop) {
            // Stops the list's ancestors, the carousel included, from intercepting the rest of the
            // gesture.
            target.requestDisallowInterceptTouchEvent(true)
            gestureHelper.dispatchDrag(target, distance, 0f)
        }

        consumed[1] = dy
    }

    fun handleNestedScroll(coordinatorLayout: CoordinatorLayout, child: HorizontalRecyclerView, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        // Only touch scrolls that the card list could not consume at all are dragged, such as
        // pulling past the list's edge; flings are ignored.
        if (target !is CardVerticalRecyclerView || dyConsumed != 0 || type != ViewCompat.TYPE_TOUCH) {
            return
        }

        gestureHelper.dispatchDrag(target, dyUnconsumed.toFloat(), 0f)
    }

    fun canStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: HorizontalRecyclerView, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        this.totalDragDistance = 0
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0 && child === directTargetChild
    }

    fun stopNestedScroll(coordinatorLayout: CoordinatorLayout, child: HorizontalRecyclerView, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        gestureHelper.settle(target, 0f)
    }

    fun handleTouchEvent(parent: CoordinatorLayout, child: HorizontalRecyclerView, ev: MotionEvent): Boolean {
        gestureHelper.onTouchEnd(ev)
        return super.onTouchEvent(parent, child, ev)
    }
}
