/*
 * Stops a RecyclerView drag that begins mostly across the layout's single scroll axis.
 * onInterceptTouchEvent records where the tracked pointer went down and, until dragging starts,
 * how far it has moved from there; it never intercepts. When the scroll state goes from idle to
 * dragging, onScrollStateChanged compares those offsets with the axis the layout manager allows,
 * and calls stopScroll if the gesture runs more across than along. Both listener roles must be
 * registered on the same list, because the fields are shared between them.
 */
package app.scroll

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class DirectionalScrollLock : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    /**
     * Mirrors the last state passed to onScrollStateChanged; 0 is RecyclerView.SCROLL_STATE_IDLE.
     */
    private var scrollState: Int = 0
    /**
     * -1 means no pointer has been seen yet.
     */
    private var activePointerId: Int = -1
    private var downX: Int = 0
    private var downY: Int = 0
    private var deltaX: Int = 0
    private var deltaY: Int = 0

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                // Adding 0.5 rounds non-negative coordinates to the nearest pixel: 10.6 gives 11
                // and 10.4 gives 10.
                downX = (e.x + 0.5f).toInt()
                downY = (e.y + 0.5f).toInt()
            }

            // A newly pressed pointer becomes the tracked one, and its position becomes the new
            // start point.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = e.actionIndex
                activePointerId = e.getPointerId(index)
                downX = (e.getX(index) + 0.5f).toInt()
                downY = (e.getY(index) + 0.5f).toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(activePointerId)
                // The tracked pointer may no longer be in this event, so the move is ignored.
                if (index < 0)
                    return false
                // Deltas stop updating once dragging, keeping the offset that led to the drag for
                // onScrollStateChanged.
                if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    val x = (e.getX(index) + 0.5f).toInt()
                    val y = (e.getY(index) + 0.5f).toInt()
                    deltaX = x - downX
                    deltaY = y - downY
                }
            }
        }
        // Always returns false, so the RecyclerView still handles every event itself.
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        val oldState = scrollState
        scrollState = state
        if (oldState == RecyclerView.SCROLL_STATE_IDLE && state == RecyclerView.SCROLL_STATE_DRAGGING) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null) {
                val canScrollHorizontal = layoutManager.canScrollHorizontally()
                val canScrollVertical = layoutManager.canScrollVertically()
                // Only lists that scroll on exactly one axis are checked; lists that scroll on
                // both axes or on neither are left alone.
                if (canScrollHorizontal != canScrollVertical) {
                    val absDeltaX = abs(deltaX)
                    val absDeltaY = abs(deltaY)
                    // For a horizontal list with deltaX 5 and deltaY -20, 20 > 5 stops the scroll;
                    // equal magnitudes never stop it.
                    val shouldScroll = if (canScrollHorizontal && absDeltaY > absDeltaX) {
                        true
                    } else canScrollVertical && absDeltaX > absDeltaY
                    if (shouldScroll) recyclerView.stopScroll()
                }
            }
        }
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }
}
