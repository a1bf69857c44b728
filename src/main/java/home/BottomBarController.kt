package home

import android.os.Build
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import ca.brideria.android.lapressemobile.R
import logging.CardAnimationLog
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.feed.news.NewsFeedModel
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.BookmarkReselected
import jalvero.tordeno.base.GamesFeedReselected
import jalvero.tordeno.base.MenuFeedReselected
import jalvero.tordeno.base.NewsFeedReselected
import jalvero.tordeno.base.ShowcaseReselected
import news.feed.RensaRixModel
import rx.bridge.SubscribeBridge
import bottombar.navigateToMenuItem
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Manages the app's bottom navigation bar, including its visibility, badge
 * rendering for new-content indicators, slide/fade animations, and its bottom margin.
 *
 * Bound to [HomeActivity] via a lifecycle observer registered in `init`.
 * Subscriptions are disposed when [HomeActivity] is destroyed.
 *
 * Badge state is driven by:
 * - Main-feed badge → [NewsFeedModel.newPostsSubject]
 * - Showcase badge → [RensaRixModel.serverHasNewPostsSubject]
 *
 * @param disposer Subscription manager the subscriptions are delegated to.
 * @param homeActivity Hosts the bottom navigation bar and is used as the [LifecycleOwner].
 * @param navigationDirector Bus for emitting feed-reselected events to downstream consumers.
 * @param newsFeedDataSource Source of the new-posts badge state for the main feed tab.
 * @param rensaRixDataSource Source of the new-posts badge state for the showcase tab.
 * @param showcaseBottomBarAnimationDelegate Showcase bottom bar animation delegate.
 */
class BottomBarController(
    private val disposer: SubscribeBridge,
    private val homeActivity: HomeActivity,
    private val navigationDirector: AppEventBus,
    private val newsFeedDataSource: NewsFeedModel,
    private val rensaRixDataSource: RensaRixModel,
    private val showcaseBottomBarAnimationDelegate: HomeConfig
) : SubscribeBridge by disposer, HomeConfig {

    /**
     * A lifecycle observer added after the activity is created still gets onCreate replayed, so
     * listeners and badge subscriptions are set up either way.
     */
    init {
        homeActivity.lifecycle.addObserver(BottomBarLifecycleObserver())
    }

    inner class BottomBarLifecycleObserver : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            // The main feed item is checked before the selection listener is attached, so this
            // initial selection dispatches nothing.
            selectMenuItem(
                R.id.bottom_navigation,
                R.id.navigation_space_main_feed
            )

            // The cast throws if nav_host_fragment is missing or is not a NavHostFragment, so the
            // layout must already hold it here.
            val navHostFragment: NavHostFragment =
                homeActivity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            homeActivity.findViewById<BottomNavigationView?>(R.id.bottom_navigation)?.apply {
                setOnItemSelectedListener {
                    dispatchNavSelected(it, navHostFragment)
                    // Returning true keeps the tapped item shown as selected, even when
                    // dispatchNavSelected skipped navigation.
                    true
                }
                setOnItemReselectedListener {
                    dispatchNavReselected(it, navHostFragment)
                }
            }

            // These subscriptions go through disposer, so the dispose call in onDestroy ends them
            // with the activity.
            newsFeedDataSource.getNewPostsSubject().observeOn(AndroidSchedulers.mainThread()).subscribeObservable(onNext = {
                updateBadge(it, R.id.navigation_space_main_feed)
            })

            rensaRixDataSource.serverHasNewPostsSubject.observeOn(AndroidSchedulers.mainThread()).subscribeObservable(onNext = {
                updateBadge(it, R.id.navigation_space_showcase)
            })
        }

        override fun onDestroy(owner: LifecycleOwner) {
            dispose()
        }

        /**
         * Updates the notification badge on the bottom navigation item identified by [menuItemId].
         * - [showBadge] = `true`: creates (or retrieves) a badge and fills it with the new-post color.
         * - [showBadge] = `false`: removes the badge entirely.
         */
        private fun updateBadge(showBadge: Boolean, @IdRes menuItemId: Int) {
            // The view is looked up on every call. If it is absent, the badge change is dropped
            // without error.
            if (showBadge) {
                bottomNavigationView?.getOrCreateBadge(menuItemId)?.apply {
                    backgroundColor = homeActivity.resources.getColor(R.color.post_isNew, null)
                }
            } else {
                bottomNavigationView?.removeBadge(menuItemId)
            }
        }
    }

    /**
     * Unlike the nullable lookups elsewhere, this expects the view to exist. A missing view throws
     * when menu is read.
     */
    private fun selectMenuItem(@IdRes bottomNavigationViewId: Int, @IdRes menuItemId: Int) {
        homeActivity.findViewById<BottomNavigationView>(bottomNavigationViewId)
            .menu.findItem(menuItemId)?.isChecked = true
    }

    private fun slideContainerBottomOut() {
        val bottomContainer = homeActivity.findViewById<ComposeView?>(R.id.container_bottom) ?: return

        // On API 36+ the container slides by the full bar height. Below that, the bottom margin in
        // px is subtracted. For example, a 48 px margin with a 200 px bar height slides by 152.
        val translationY = if (Build.VERSION.SDK_INT >= 36) {
            homeActivity.resources.getDimensionPixelSize(R.dimen.new_tab_bar_height)
                .toFloat()
        } else {
            val marginPx =
                homeActivity.resources.getDimension(R.dimen.new_tab_bar_bottom_margin)
            getBottomBarHeight() - marginPx
        }

        bottomContainer.animate().apply {
            translationY(translationY)
            duration = 300
        }.start()
    }

    private fun fadeInBottomNav(duration: Long) {
        val nav = bottomNavigationView ?: return
        // Alpha is reset first so the fade always starts from transparent, even after an
        // interrupted fade-out.
        nav.alpha = 0f
        // The view becomes visible when the fade starts, but items are re-enabled only at its end.
        // Taps stay ignored while it fades in, because fadeOutBottomNav disabled them.
        nav.animate()
            .alpha(1f)
            .setDuration(duration)
            .withStartAction { showNavView(nav) }
            .withEndAction { enableMenuItems(nav) }
            .start()
    }

    private fun showNavView(nav: BottomNavigationView) {
        nav.visibility = View.VISIBLE
    }

    private fun enableMenuItems(nav: BottomNavigationView) {
        nav.menu.run {
            for (i in 0 until size()) {
                getItem(i).isEnabled = true
            }
        }
    }

    private fun getNavigationBarHeight(): Int {
        // On API 30+ the bottom inset comes from the window metrics. Older versions read the
        // system dimen, and 0 is used when getIdentifier finds none.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val wm = homeActivity.getSystemService(WindowManager::class.java)
            val insets = wm.currentWindowMetrics.windowInsets
            val groups = insets.getInsets(WindowInsets.Type.navigationBars())
            groups.bottom
        } else {
            val resourceId = homeActivity.resources.getIdentifier(
                /* name = */ "navigation_bar_height",
                /* defType = */ "dimen",
                /* defPackage = */ "android"
            )
            if (resourceId > 0) {
                homeActivity.resources.getDimensionPixelSize(resourceId)
            } else 0
        }
    }

    /**
     * Retrieves the current navigation instance.
     *
     * This value is not cached.
     */
    val bottomNavigationView: BottomNavigationView?
        get() = homeActivity.findViewById<BottomNavigationView?>(R.id.bottom_navigation)

    /**
     * Computes the bottom margin of the bottom navigation view.
     *
     * This value combines:
     * - `R.dimen.new_tab_bar_bottom_margin` (the nominal reserved spacing).
     * - Minus the bottom navigation bar inset.
     *
     * The result is constrained to at least `R.dimen.new_tab_bar_min_bottom_margin` so the
     * bar always keeps a minimum usable margin.
     */
    private fun computeBottomMargin(): Int {
        // Nominal bottom margin
        val containerMarginPx = homeActivity.resources.getDimensionPixelSize(R.dimen.new_tab_bar_bottom_margin)
        // Minimum margin, used when the system inset is large and the margin would be reduced too much.
        val minMarginPx = homeActivity.resources.getDimensionPixelSize(R.dimen.new_tab_bar_min_bottom_margin)

        // Nominal margin minus the navigation bar height, clamped
        val systemBottomInset =  getNavigationBarHeight()
        // Final clamp to avoid negative or too small margins
        val margin = (containerMarginPx - systemBottomInset).coerceAtLeast(minMarginPx)
        // For example, a nominal 48 px and a 63 px inset give -15, which is raised to the minimum
        // (say 16 px). With no inset the margin stays 48.
        return margin
    }

    /**
     * Applies the computed bottom margin to the bottom navigation view.
     */
    fun applyBottomMargin() {
        // This assumes the parent uses MarginLayoutParams. Reassigning layoutParams requests a
        // relayout; changing lp alone would not.
        val nav = homeActivity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val lp = nav.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = computeBottomMargin()
        nav.layoutParams = lp
    }

    /**
     * Items are disabled before the fade so taps during the fade-out dispatch nothing.
     */
    private fun fadeOutBottomNav(duration: Long = 300) {
        bottomNavigationView?.run {
            menu.run {
                for (i in 0 until size()) {
                    getItem(i).isEnabled = false
                }
            }

            animate()
                .alpha(0f)
                .setDuration(duration)
                .withEndAction { hideNavAndRefreshContainer(this) }
                .start()
        }
    }

    private fun hideNavAndRefreshContainer(nav: BottomNavigationView) {
        nav.visibility = View.GONE
        // The container slides out only after the nav is GONE, so the two animations run one after
        // the other.
        slideContainerBottomOut()
    }

    fun setBottomNavVisible(visible: Boolean) {
        // This changes visibility at once, with no animation, and leaves the items' enabled state
        // as it is.
        val nav = homeActivity.findViewById<View>(R.id.bottom_navigation)
        nav.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Showing slides the container in (100 ms) and then fades the nav in (100 ms). Hiding fades
     * the nav out (300 ms), sets it GONE, then slides the container out (300 ms).
     */
    fun setBottomBarVisible(visible: Boolean) {
        if (visible) {
            slideContainerBottomIn()
        } else {
            fadeOutBottomNav()
        }
    }

    private fun slideContainerBottomIn(duration: Long = 100) {
        val container = homeActivity.findViewById<ComposeView?>(R.id.container_bottom) ?: return
        container.animate()
            .translationY(0f)
            .setDuration(duration)
            .withEndAction {
                // The fade-in reuses the slide duration.
                fadeInBottomNav(duration)
            }
            .start()
    }

    /**
     * Retrieves the current height of the bottom bar.
     *
     * This value is not cached.
     */
    fun getBottomBarHeight(): Int {
        val baseHeightPx =
            homeActivity.resources.getDimensionPixelSize(R.dimen.new_tab_bar_height)
        // On API 36+ only the base height is returned. Below that, the computed margin is added,
        // for example 168 + 48 = 216 px.
        if (Build.VERSION.SDK_INT >= 36) {
            // Only the base height, without the bottom margin.
            return baseHeightPx
        } else {
            val margin = computeBottomMargin()
            return (baseHeightPx + margin)
        }
    }

    private fun dispatchNavSelected(item: MenuItem, navHostFragment: NavHostFragment) {
        // Selections are ignored while CardAnimationLog.isClosing() is true. Otherwise log() is
        // called before scrolling.
        if (!CardAnimationLog.isClosing()) {
            CardAnimationLog.log()
            navigateToMenuItem(navHostFragment.navController, item.itemId)
        }
    }

    private fun dispatchNavReselected(item: MenuItem, navHostFragment: NavHostFragment) {
        if (!CardAnimationLog.isClosing()) {
            CardAnimationLog.log()
            val navController = navHostFragment.navController
            val currentEntry = navController.currentBackStackEntry
            when (item.itemId) {
                // The main feed tab always emits its reselection and also pops the thematic feed.
                // The menu tab instead either pops the section feed or emits, never both.
                R.id.navigation_space_main_feed -> {
                    navigationDirector.emitTabFeedReselected(NewsFeedReselected)
                    // Leave the thematic news feed when the tab is reselected
                    currentEntry?.destination?.let {
                        if (it.id == R.id.navigation_thematic_newsfeed) {
                            navController.popBackStack()
                        }
                    }
                }
                R.id.navigation_space_menu -> {
                    // Leave the section feed when the tab is reselected, otherwise report the reselection
                    if (currentEntry?.destination?.id == R.id.navigation_section_feed) {
                        navController.popBackStack()
                    } else {
                        navigationDirector.emitTabFeedReselected(MenuFeedReselected)
                    }
                }
                R.id.navigation_space_bookmarks -> navigationDirector.emitTabFeedReselected(
                    BookmarkReselected
                )

                R.id.navigation_space_showcase -> navigationDirector.emitTabFeedReselected(
                    ShowcaseReselected
                )

                R.id.navigation_space_games -> navigationDirector.emitTabFeedReselected(
                    GamesFeedReselected
                )
            }
        }
    }

    /**
     * with(disposer) makes the call resolve to disposer's own extension rather than this override.
     * That avoids recursion and leaves disposer tracking the subscription.
     */
    override fun <T : Any> Maybe<T>.subscribeMaybe(
        onError: (Throwable) -> Unit,
        onSuccess: (T) -> Unit
    ): Disposable = with(disposer) { this@subscribeMaybe.subscribeMaybe(onError, onSuccess) }

    override fun <T : Any> Observable<T>.subscribeObservable(
        onError: (Throwable) -> Unit,
        onNext: (T) -> Unit
    ): Disposable = with(disposer) { this@subscribeObservable.subscribeObservable(onError, onNext) }

    override fun <T : Any> Single<T>.subscribeSingle(
        onError: (Throwable) -> Unit,
        onSuccess: (T) -> Unit
    ): Disposable = with(disposer) { this@subscribeSingle.subscribeSingle(onError, onSuccess) }

    /**
     * This releases every subscription held by disposer.
     */
    override fun dispose() {
        disposer.dispose()
    }
}
