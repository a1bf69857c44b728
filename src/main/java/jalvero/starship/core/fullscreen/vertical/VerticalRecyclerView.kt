/*
 * A RecyclerView whose touch interception can be switched off from outside, so while blocked it
 * never takes a gesture from its children.
 */
package jalvero.starship.core.fullscreen.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class VerticalRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var interceptBlocked = false

    fun setInterceptBlocked(b: Boolean) {
        interceptBlocked = b
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When blocked, the superclass is never consulted at all.
        return !interceptBlocked && super.onInterceptTouchEvent(ev)
    }

}
