/*
 * On ACTION_DOWN the view records the touch point and asks its parent not to intercept, so
 * horizontal drags stay with the list. On each ACTION_MOVE it measures the drift from that point,
 * and once the drift passes the vertical test it lets the parent intercept again. The
 * RecyclerView's own intercept result is returned unchanged, so these steps only change what the
 * parent may do.
 */
package jalvero.starship.core.ui.module.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import logging.Logger

/**
 * [RecyclerView] that keeps touch events from its parent until a vertical scroll is detected
 */
class GalleryRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    private var initialDownX = 0f
    private var initialDownY = 0f
    /**
     * Read once from the view configuration; it is the distance a finger must move before a drag
     * counts.
     */
    private val touchSlop: Int

    /**
     * One slop serves as both limits. With slop 8, a drift of y=12 and x=3 counts as vertical, but
     * y=12 and x=9 does not, so a diagonal drag keeps the parent blocked.
     */
    private fun isVerticalScroll(yDiffAbs: Float, xDiffAbs: Float): Boolean {
        return yDiffAbs > touchSlop && xDiffAbs < touchSlop
    }

    init {
        // Nested scrolling is turned off, so the list shares scrolling with its parent only
        // through the intercept requests below.
        isNestedScrollingEnabled = false
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val intercept = super.onInterceptTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialDownX = ev.x
                initialDownY = ev.y
                Logger.instance.debug("initialDownX:$initialDownX initialDownY:$initialDownY requesting disallowingInterceptTouchEvent")
                // The block is set again at each ACTION_DOWN and lasts until a vertical move lifts
                // it.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val xDiff = Math.abs(initialDownX - ev.x)
                val yDiff = Math.abs(initialDownY - ev.y)
                val verticalScrollExceedHorizontalScrollThreshold = isVerticalScroll(yDiff, xDiff)
                Logger.instance.debug(
                    """
                        yDiff:$yDiff 
                        xDiff:$xDiff 
                        touchSlop:$touchSlop 
                        verticalScrollExceedHorizontalScrollThreshold:$verticalScrollExceedHorizontalScrollThreshold
                    """.trimIndent()
                )
                if(verticalScrollExceedHorizontalScrollThreshold) {
                    // After this the parent may take the rest of the gesture. Nothing here blocks
                    // it again before the next ACTION_DOWN.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Always return intercept
        return intercept
    }
}
