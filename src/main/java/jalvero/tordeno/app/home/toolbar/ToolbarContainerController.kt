/*
 * Provides the activity's toolbar container: it manages a swappable layout inside the collapsing
 * toolbar, the app bar's elevation and its expanded state. In onCreate it looks up the collapsing
 * toolbar and wires a tap on it to send a reselect event for the current page type. Calls made
 * before the views exist are remembered in layoutRes and pendingElevation and applied later. So
 * setToolbarLayout may be called before or after onCreate, and an elevation set while the app bar
 * is missing is reapplied after the next inflation.
 */
package jalvero.tordeno.app.home.toolbar

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ca.brideria.android.lapressemobile.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import javax.inject.Inject
import jalvero.tordeno.base.BookmarkReselected
import jalvero.tordeno.base.NavigationDirector
import jalvero.tordeno.base.NewsFeedReselected
import jalvero.tordeno.base.TrendingReselected
import jalvero.tordeno.base.context.TordenoContextProvider
import page.PageType
import threading.MainThreadHandler
import toolbar.ToolbarContainer
import viewutils.runOnView

internal class ToolbarContainerController @Inject constructor(
    private val activity: FragmentActivity,
    private val navigationDirector: NavigationDirector,
    private val tordenoContextProvider: TordenoContextProvider
) : ToolbarContainer {

    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    /**
     * Non-null only while an elevation request waits for the app bar view to exist.
     */
    private var pendingElevation: Float? = null

    /**
     * Zero means no layout has been requested yet, so onCreate skips inflation.
     */
    @LayoutRes
    private var layoutRes = 0

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                collapsingToolbarLayout = activity.findViewById(R.id.collapsingToolbarLayout)
                collapsingToolbarLayout.setOnClickListener(View.OnClickListener { navigateOnReselect() })
                if (layoutRes != 0) {
                    inflateLayout()
                }
            }
        })
    }

    /**
     * The collapse runs 200 ms later through the main-thread handler and animates; expandToolbar
     * does the same in reverse.
     */
    override fun collapseToolbar() {
        MainThreadHandler.postDelayed(
            Runnable { collapseAppBar() },
            200L
        )
    }

    override fun expandToolbar() {
        MainThreadHandler.postDelayed(
            Runnable { expandAppBar() },
            200L
        )
    }

    override fun getToolbarElevation(): Float? {
        return activity.findViewById<View>(R.id.appBarLayout)?.elevation
    }

    /**
     * When the app bar is not yet in the hierarchy, the value is stored and retried from
     * inflateLayout.
     */
    override fun setToolbarElevation(elevation: Float) {
        val view = activity.findViewById<View>(R.id.appBarLayout)
        if(view == null) {
            pendingElevation = elevation
        } else {
            runOnView(view) { view.setElevation(elevation) }
            pendingElevation = null
        }
    }

    /**
     * Always records the resource, so a call made before onCreate is still inflated there.
     */
    override fun setToolbarLayout(layoutRes: Int) {
        this.layoutRes = layoutRes

        // If this is not called, it will be inflated in the onCreate
        if (::collapsingToolbarLayout.isInitialized) {
            inflateLayout()
        }
    }

    private fun inflateLayout() {
        // Clearing first means a second layout replaces the first rather than stacking on top of
        // it.
        collapsingToolbarLayout.removeAllViews()
        LayoutInflater.from(activity).inflate(layoutRes, collapsingToolbarLayout, true)
        // This retry calls setToolbarElevation again, which clears the pending value only if the
        // view is found.
        pendingElevation?.let { setToolbarElevation(it) }
    }

    private fun navigateOnReselect() {
        // Both trending page types send the same event, and any page type not listed here ignores
        // the tap.
        when (tordenoContextProvider.currentPageType()) {
            PageType.NEWS_FEED -> navigationDirector.dispatch(NewsFeedReselected)
            PageType.TRENDING_WEEKLY,
            PageType.TRENDING_TODAY -> navigationDirector.dispatch(TrendingReselected)
            PageType.BOOKMARK -> navigationDirector.dispatch(BookmarkReselected)
            else -> Unit
        }
    }

    private fun collapseAppBar() {
        activity.findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, true)
    }

    private fun expandAppBar() {
        activity.findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(true, true)
    }

}
