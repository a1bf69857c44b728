/*
 * Drives HomeActivity's UI from its navigation director's event flows. observe launches five
 * collectors in the caller's scope, and each runs until that scope is cancelled. Two collectors
 * are delegated observers. Two turn scroll and tab-bar events into bottom-bar visibility. The
 * fifth forwards feed reselection to the visible fragment inside the nav host.
 */
package jalvero.tordeno.app.home

import androidx.navigation.fragment.NavHostFragment
import ca.brideria.android.lapressemobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import jalvero.tordeno.base.FeedReselectedEvent
import jalvero.tordeno.base.FeedScrollState
import jalvero.tordeno.base.TabBarVisibilityChanged
import jalvero.tordeno.feed.ui.BaseFeedFragment

internal class HomeObserversCoroutine(private val activity: HomeActivity) {
    fun observe(scope: CoroutineScope) {
        scope.launch(block = HomeFirstObserver(activity))
        scope.launch(block = HomeSecondObserver(activity))

        scope.launch {
            activity.navigationDirector.directorEventFlow
                .filterIsInstance<FeedScrollState>()
                .debounce {
                    // An idle state must hold for 1000 ms and an upward scroll for 100 ms before
                    // it passes, while ScrollDown passes at once, so a ScrollUp followed by
                    // ScrollDown within 100 ms is dropped.
                    when (it) {
                        is FeedScrollState.ScrollIdle -> 1000L
                        is FeedScrollState.ScrollUp -> 100L
                        else -> 0L
                    }
                }
                .map { it !is FeedScrollState.ScrollDown }
                .distinctUntilChanged()
                .collectLatest(ScrollVisibilityAction(activity)::invoke)
        }

        scope.launch {
            activity.navigationDirector
                .directorEventFlow
                .filterIsInstance<TabBarVisibilityChanged>()
                .distinctUntilChanged()
                .map { it is TabBarVisibilityChanged.Visible }
                .collectLatest {
                    activity.bottomNavigationViewController.setVisible(it)
                }
        }

        // If the reselected event is emitted we propagate it to the visible fragment if it is a feed fragment
        scope.launch {
            activity.navigationDirector
                .feedEventFlow
                .filterIsInstance<FeedReselectedEvent>()
                .collect {
                    val navHostFragment =
                        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
                    navHostFragment?.let { navHost ->
                        navHost.childFragmentManager.fragments
                            .find { it.isVisible }?.also { frag ->
                                if (frag is BaseFeedFragment) {
                                    frag.reselectedEvent()
                                }
                            }
                    }
                }
        }
    }
}
