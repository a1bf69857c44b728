package app.ui.view

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Passes a single tap anywhere on the list to [clickListener] as a click on the list, without
 * taking the touch from the list's children.
 */
class RecyclerClickListener(
    private val recyclerView: RecyclerView,
    private val clickListener: View.OnClickListener,
) : RecyclerView.SimpleOnItemTouchListener() {

    private val gestureDetector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            clickListener.onClick(recyclerView)
            return false
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        return false
    }
}
