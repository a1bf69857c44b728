/*
 * Toggles favorites and handles sign-in first when the user is logged out. When logged in, the
 * repository toggle happens at once. Otherwise the uid is held, the login screen opens, and the
 * toggle is applied once app state turns logged in. Subscriptions start in onCreate and are
 * disposed in onDestroy through the delegated disposer.
 */
package jalvero.tordeno.section.favorite

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import rx.bridge.SubscribeBridge as Disposer
import favorite.FavoriteRepository
import signin.ui.EntrySource as LoginSource
import jalvero.tordeno.base.NavigationDirector
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider

internal class FavoriteLoginBusinessRule(
  activity: FragmentActivity,
  private val disposer: Disposer,
  private val contextProvider: TordenoContextProvider,
  private val favoriteRepository: FavoriteRepository,
  private val navigationDirector: NavigationDirector
) : Disposer by disposer, DefaultLifecycleObserver {

  // Favorite waiting for the user to finish logging in
  private var pendingUid: String? = null

  init {
    activity.lifecycle.addObserver(this)
  }

  override fun onCreate(owner: LifecycleOwner) {
    observeLoginState()
    observeLoginCancellation()
  }

  override fun onDestroy(owner: LifecycleOwner) {
    dispose()
  }

  fun addFavorite(uid: String) {
    // The added or removed message is chosen from membership before the toggle: a uid already in
    // favoriteUids shows "removed".
    toggleFavorite(uid)

    if (contextProvider.currentAppState.isLoggedIn) {
      favoriteRepository.toggle(uid)
    } else {
      pendingUid = uid
      navigationDirector.showLogin(LoginSource.FAVORITE_SECTION)
    }
  }

  private fun savePendingFavorite() {
    // Throws IllegalStateException when logged out; the only caller runs it on a logged-in
    // emission.
    check(contextProvider.currentAppState.isLoggedIn)

    val uid = pendingUid ?: return
    // The uid is cleared before toggling, so a later call cannot toggle it a second time.
    pendingUid = null
    favoriteRepository.toggle(uid)
  }

  private fun toggleFavorite(uid: String) {
    if (favoriteRepository.favoriteUids.contains(uid)) {
      navigationDirector.showFavoriteRemoved(uid)
    } else {
      navigationDirector.showFavoriteAdded(uid)
    }
  }

  private fun observeLoginCancellation() {
    contextProvider
      .appState
      .filter { it !is ApplicationState.Main.Login }
      .map { !it.isLoggedIn }
      .subscribeManaged {
        if (it) pendingUid = null
      }
  }

  private fun observeLoginState() {
    contextProvider
      .appState
      .map { it.isLoggedIn }
      .distinctUntilChanged()
      .subscribeManaged {
        if (it) savePendingFavorite()
      }
  }
}
