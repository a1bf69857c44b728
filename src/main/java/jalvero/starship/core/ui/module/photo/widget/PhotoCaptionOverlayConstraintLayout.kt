/*
 * The layout passes each DOWN, UP, CANCEL and MOVE that reaches its intercept step to its own
 * onTouchEvent. Children still get the same events because it never intercepts. DOWN records the
 * start point that MOVE uses to measure drift. A vertical move turns the event into a cancel for
 * the layout's own handling, and any vertical drift gives the parent back its right to intercept.
 */
package jalvero.starship.core.ui.module.photo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs
import logging.Logger

/**
 * [ConstraintLayout] that never intercepts touch events but passes them to its own [onTouchEvent]
 * A vertical move cancels the event and lets the parent intercept again
 */
class PhotoCaptionOverlayConstraintLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private var initialDownX = 0f
    private var initialDownY = 0f
    /**
     * Scaled for the screen by the platform. It is the limit each axis is tested against on
     * ACTION_MOVE.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The base result is not used; the override always decides the return value itself.
        super.onInterceptTouchEvent(ev)

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialDownX = ev.x
                initialDownY = ev.y
                // The layout's own press handling starts here, so a later UP can complete a click.
                onTouchEvent(ev)
            }
            MotionEvent.ACTION_UP -> {
                // always call for click event
                onTouchEvent(ev)
            }
            MotionEvent.ACTION_CANCEL -> {
                onTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                val xDiff = abs(initialDownX - ev.x)
                val yDiff = abs(initialDownY - ev.y)
                // With slop 8, a drift of x=2 and y=20 is vertical; x=10 and y=20 is not, and the
                // move goes on as a move.
                val scrolledVertically = xDiff < touchSlop && yDiff > touchSlop
                Logger.instance.debug(
                    """
                        PhotoCaptionOverlayConstraintLayout 
                        scrolledVertically:$scrolledVertically 
                        xDiff:$xDiff 
                        yDiff:$yDiff 
                        touchSlop:$touchSlop 
                        initialDownY:$initialDownY 
                        ev.y:${ev.y}
                    """.trimIndent()
                )
                if (scrolledVertically) {
                    // This changes the action on the event object itself before it is handed on,
                    // so the layout sees a cancel and drops its press.
                    ev.action =  MotionEvent.ACTION_CANCEL
                }
                // Every move, cancelled or not, reaches onTouchEvent.
                onTouchEvent(ev)
                // Any vertical drift above zero, even 0.5 px and well below the slop, lets the
                // parent intercept. A purely horizontal move leaves the parent's permission as it
                // was.
                if (yDiff > 0) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }

        // Always return false to not handle/block the event
        return false
    }
}
