/*
 * Connects the home screen's bottom navigation bar to navigation, new-post badges and a showcase
 * tab animation. An observer added in init does all setup on the activity's create: select and
 * reselect listeners, two new-post streams that toggle badges, and the showcase animation flow.
 * Both tap handlers check and lock the shared NavigationClickGuard. The delegated disposer is
 * disposed on destroy.
 */
package jalvero.tordeno.app.home.bottomnavigation

import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import bottombar.ShowcaseBottomBarAnimationDelegate
import bottombar.navigateToMenuItem
import ca.brideria.android.lapressemobile.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import ui.systembars.launchInScope
import debounce.NavigationClickGuard
import rx.bridge.SubscribeBridge as Disposer
import kotlinx.coroutines.flow.collect
import newsfeed.NewsFeedDataSource
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.base.BookmarkReselected
import jalvero.tordeno.base.NavigationDirector
import jalvero.tordeno.base.NewsFeedReselected
import jalvero.tordeno.base.ShowcaseReselected
import jalvero.tordeno.base.TrendingReselected
import showcase.ShowcaseUseCase
import rensarix.RensaRixDataSource
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Delegation routes the unqualified dispose and animateItemIn/animateItemOut calls to the injected
 * objects.
 */
class BottomNavigationViewController constructor(
    private val disposer: Disposer,
    homeActivity: HomeActivity,
    private val navigationDirector: NavigationDirector,
    private val newsFeedDataSource: NewsFeedDataSource,
    private val rensaRixDataSource: RensaRixDataSource,
    private val showcaseUseCase: ShowcaseUseCase,
    private val showcaseBottomBarAnimationDelegate: ShowcaseBottomBarAnimationDelegate
) : Disposer by disposer,
    ShowcaseBottomBarAnimationDelegate by showcaseBottomBarAnimationDelegate {

  /**
   * A lifecycle replays missed events to a newly added observer, so onCreate still runs if this is
   * built after the activity was created.
   */
  init {
    homeActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {

      // Finds the view again on each call; the visible flag picks which of the two view calls runs
      // for the item.
      private fun setBadgeVisible(visible: Boolean, itemId: Int) {
        homeActivity.findViewById<BottomNavigationView>(R.id.navigation).run {
          if (visible) {
            d(itemId).
                O(
                    homeActivity.resources.getColor(
                        R.color.post_isNew, null))
          } else {
            f(itemId)
          }
        }
      }

      override fun onCreate(owner: LifecycleOwner) {
        // The cast throws if nav_host_fragment is missing or is not a NavHostFragment.
        val navHostFragment = homeActivity.supportFragmentManager.findFragmentById(
            R.id.nav_host_fragment) as NavHostFragment
        val bottomNavigationView = homeActivity.findViewById<BottomNavigationView>(R.id.navigation)
        bottomNavigationView.run {
          setOnNavigationItemSelectedListener { item: MenuItem ->
            handleItemSelected(item, navHostFragment)
            // Returning true marks the item selected even when the guard skipped navigation.
            true
          }
          setOnNavigationItemReselectedListener { item: MenuItem ->
            handleItemReselected(item)
          }

          // Badge updates are moved to the main thread because they touch views; true shows the
          // newsfeed badge and false removes it.
          newsFeedDataSource.serverHasNewPosts()
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeBy { serverHasNewPosts ->
                setBadgeVisible(serverHasNewPosts, R.id.navigation_newsfeed)
              }

          rensaRixDataSource.serverHasNewPosts()
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeBy { serverHasNewPosts ->
                setBadgeVisible(serverHasNewPosts, R.id.navigation_showcase)
              }

          // Initialized before its animation flow is collected below.
          showcaseUseCase.initialize()

          launchInScope {
            showcaseUseCase.bottomBarAnimation()
                .collect {
                  Timber.d("ShowcaseBottomBarAnimation collect  $it")
                  val menuItem = bottomNavigationView.menu.findItem(R.id.navigation_showcase)

                  // An emitted true animates the showcase item out and false animates it back in.
                  if (it) {
                    bottomNavigationView.animateItemOut(menuItem)
                  } else {
                    bottomNavigationView.animateItemIn(menuItem)
                  }
                }
          }
        }
      }

      override fun onDestroy(owner: LifecycleOwner) {
        dispose()
      }
    })
  }

  private fun handleItemSelected(item: MenuItem, navHostFragment: NavHostFragment) {
    // The lock is taken before navigating, so a second quick tap while it is held does not
    // navigate again.
    if (!NavigationClickGuard.isLocked()) {
      NavigationClickGuard.lock()
      navigateToMenuItem(navHostFragment.navController, item.itemId)
    }

    // The showcase icon is reset on every selection, even when the guard blocked navigation.
    if (item.itemId == R.id.navigation_showcase) {
      item.icon = ContextCompat.getDrawable(navHostFragment.requireContext(), R.drawable.ic_showcase)
    }
  }

  private fun handleItemReselected(item: MenuItem) {
    // The lock is taken before the when, so reselecting an item outside these four ids locks the
    // guard without dispatching.
    if (NavigationClickGuard.isLocked()) return
    NavigationClickGuard.lock()
    when (item.itemId) {
      R.id.navigation_newsfeed -> navigationDirector.dispatch(NewsFeedReselected)
      R.id.navigation_trending -> navigationDirector.dispatch(TrendingReselected)
      R.id.navigation_bookmarks -> navigationDirector.dispatch(BookmarkReselected)
      R.id.navigation_showcase -> navigationDirector.dispatch(ShowcaseReselected)
    }
  }
}
