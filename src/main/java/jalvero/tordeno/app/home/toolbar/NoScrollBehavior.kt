/*
 * Refuses every nested scroll at its start by returning false from onStartNestedScroll, so
 * scrolling content never drives the app bar.
 */
package jalvero.tordeno.app.home.toolbar

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class NoScrollBehavior : AppBarLayout.Behavior() {

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ) = false

}
