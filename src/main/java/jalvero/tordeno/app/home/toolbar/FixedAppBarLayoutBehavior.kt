/*
 * Keeps the app bar fixed: drag gestures on the bar are refused and nested pre-scroll from
 * scrolling content is dropped, so neither moves it.
 */
package jalvero.tordeno.app.home.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Use dragging disabled [AppBarLayout.Behavior.DragCallback].
 */
class FixedAppBarLayoutBehavior(context: Context, attrs: AttributeSet) : AppBarLayout.Behavior(context, attrs) {

    /**
     * Installed at construction, so the drag refusal applies from the first layout.
     */
    init {
        setDragCallback(NoDragCallback())
    }

    override fun onNestedPreScroll(
            coordinatorLayout: CoordinatorLayout,
            child: AppBarLayout,
            target: View,
            dx: Int,
            dy: Int,
            consumed: IntArray,
            type: Int,
    ) {
        // Nested pre-scroll is ignored so the app bar does not move.
    }

    /**
     * Returns false for every app bar, so it can never be dragged.
     */
    class NoDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
    }
}
