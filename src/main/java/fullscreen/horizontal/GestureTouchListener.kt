package fullscreen.horizontal

import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import app.imageloading.parentHierarchy
import com.alexvasilkov.gestures.views.GestureImageView
import com.alexvasilkov.gestures.internal.MovementBounds
import kotlin.math.abs
import timber.log.Timber

/**
 * Decides when the outer RecyclerView can start horizontally scrolling (and we cannot pan
 * anymore)
 *
 * Or when the GestureImageView can start panning and we cannot scroll the outer RecyclerView anymore
 */
class GestureTouchListener(private val gestureImageView: GestureImageView) : OnTouchListener {

    // True when the image zoom differs from 1
    private fun isZoomed() = gestureImageView.controller.state.zoom != 1f

    // True once the finger moved horizontally beyond the touch slop
    private var dragging: Boolean = false
    // X position of the last ACTION_DOWN
    private var downX: Float = 0f
    // Keep track if we are intercepting or not
    private var intercepting = false

    private val panHelper = MovementBounds(gestureImageView.controller.settings)
    private val touchSlop = ViewConfiguration.get(gestureImageView.context)
        .scaledTouchSlop

    private val tmpPoint = PointF()
    private val imageBounds = RectF()

    private fun canPan(deltaX: Float): Boolean {
        val state = gestureImageView.controller.state
        panHelper.set(state)

        // figure out horizontal border
        panHelper.restrict(state.x - deltaX, state.y, 0f, 0f, tmpPoint)
        gestureImageView.controller.stateController.getMovementArea(state, imageBounds)

        // Uses exact float equality: true only when the computed x lands exactly on the left or
        // right edge of imageBounds.
        return tmpPoint.x == imageBounds.left || tmpPoint.x == imageBounds.right
    }

    private fun shouldIntercept(deltaX: Float): Boolean {
        return isZoomed() && canPan(deltaX)
    }

    override fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        Timber.v("onInterceptTouchEvent event:%s", event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // downX is set only on ACTION_DOWN, so deltaX is measured from the first touch.
                // For example, down at 100 and a move to 60 gives 40.
                downX = event.x
            }

            MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    // Once past the touch slop, dragging stays true until UP or CANCEL, so small
                    // reversals don't reset it.
                    dragging = abs(downX - event.x) > touchSlop
                }

                // If we are dragging and then cannot pan anymore, let the parent RecyclerView
                // scroll horizontally
                if (dragging && shouldIntercept(downX - event.x)) {
                    // keep sending touch events to the parent when we get to the horizontal border
                    findRecyclerView(v).requestDisallowInterceptTouchEvent(false)
                    // Allowing intercept is requested on every qualifying move. Disallowing it
                    // again happens once, only after an earlier switch.
                    intercepting = true
                } else if (intercepting) {
                    // Back to panning in the GestureImageView
                    findRecyclerView(v).requestDisallowInterceptTouchEvent(true)
                    intercepting = false
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
            }
        }
        // Always returns false, so the GestureImageView still handles every event itself.
        return false
    }

    /**
     * first throws NoSuchElementException when no RecyclerView ancestor exists, so the view must
     * sit inside one.
     */
    private fun findRecyclerView(touchListenerView: View): RecyclerView {
        return touchListenerView.parentHierarchy()
            .first { it is RecyclerView } as RecyclerView
    }
}
