package jalvero.starship.core.ui.module.web.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import jalvero.starship.core.ui.widget.ContainerConstraintLayout
import kotlin.math.abs

/**
 * ConstraintLayout that keeps its parent from intercepting touch events
 * when several fingers are down, or, if [disallowHorizontalScrollInParent]
 * is set, when a move goes past half the touch slop.
 */
class WebContainerConstraintLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet
) : ContainerConstraintLayout(ctx, attrs) {

    /**
     * Off by default, so only multi-finger touches block the parent.
     */
    var disallowHorizontalScrollInParent = false
    private var touchDownX: Float = 0f
    /**
     * Half the platform slop, with integer division: a slop of 16 gives 8 and a slop of 15 gives
     * 7.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop / 2

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.pointerCount > 1) {
            // Several fingers are down: keep the parent from intercepting
            requestDisallowInterceptTouchEvent(true)
        } else {
            if (disallowHorizontalScrollInParent) {
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    // Every later event of the gesture is measured against this x.
                    touchDownX = ev.x
                } else if (abs(touchDownX - ev.x) > touchSlop) {
                    // If it's a horizontal move greater than half the touch slop,
                    // request to disallow touch event
                    requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // Always defers to the default interception result. This view only changes what the parent
        // may do.
        return super.onInterceptTouchEvent(ev)
    }
}
