/*
 * Coordinates touch handling with an enclosing VerticalRecyclerView. On each touch-down it blocks
 * that outer list from intercepting, so this list and its children keep the gesture. On later
 * moves it measures the distance from the down point. Once the drag is clearly vertical, it
 * unblocks the outer list so the outer list can intercept later events. The dragRequested flag
 * carries state between calls, so the unblock happens at most once per gesture.
 */
package jalvero.starship.core.fullscreen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import app.imageloading.parentHierarchy
import logging.Logger
import kotlin.math.abs
import jalvero.starship.core.fullscreen.vertical.VerticalRecyclerView

class PhotoFullscreenRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var initialDownX: Float = 0f
    private var initialDownY: Float = 0f
    private var dragRequested = false

    /*
     * Returns the view itself if it is a VerticalRecyclerView, otherwise the first one in its hierarchy.
     */
    private fun findVerticalRecyclerView(view: View) : VerticalRecyclerView? {
        // Checks the view itself first, then its ancestors, and returns null when none match.
        return view as? VerticalRecyclerView ?: view.parentHierarchy().filterIsInstance<VerticalRecyclerView>().firstOrNull()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The superclass runs first on every event so its own gesture tracking stays current, and
        // its result is what this method returns.
        val returnValue = super.onInterceptTouchEvent(ev)

        // With no enclosing vertical list, nothing is coordinated and this list never intercepts.
        val verticalRecyclerView = findVerticalRecyclerView(this) ?: return false

        with(verticalRecyclerView) {
            // UP, CANCEL and other actions leave the block state as it is.
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialDownX = ev.x
                    initialDownY = ev.y

                    Logger.log("initialDownX:$initialDownX initialDownY:$initialDownY requesting disallowingInterceptTouchEvent")

                    setInterceptBlocked(true)

                    dragRequested = true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (dragRequested) {
                        val xDiff = abs(initialDownX - ev.x)
                        val yDiff = abs(initialDownY - ev.y)

                        // With touchSlop 8, yDiff 12 and xDiff 10 count as vertical (12 > 8, 10 <
                        // 16), but xDiff 20 does not.
                        val scrollThreshold = isVerticalDrag(yDiff, xDiff)

                        Logger.log("yDiff:$yDiff xDiff:$xDiff touchSlop:$touchSlop scrollThreshold:$scrollThreshold")

                        if (scrollThreshold) {
                            setInterceptBlocked(false)

                            // Later moves in this gesture skip the check until the next
                            // touch-down.
                            dragRequested = false
                        }
                    }
                }
            }
        }
        return returnValue
    }

    private fun isVerticalDrag(yDiffAbs: Float, xDiffAbs: Float): Boolean {
        return yDiffAbs > touchSlop && xDiffAbs < touchSlop * 2
    }
}
