/*
 * Supplies NoScrollBehavior as this app bar's CoordinatorLayout behavior, so nested scrolling
 * never moves it; getBehavior creates a new instance on each call.
 */
package jalvero.tordeno.app.home.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class HomeAppBarLayout(context: Context, attrs: AttributeSet) : AppBarLayout(context, attrs), CoordinatorLayout.AttachedBehavior {

    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> = NoScrollBehavior()

}
