/*
 * Defers a favorite toggle until the user is logged in. The init block registers the manager as a
 * lifecycle observer. onCreate starts two subscriptions on the context state flow, and onDestroy
 * disposes them through the delegated SubscribeBridge. addFavorite first emits an add or remove
 * tap event, then toggles at once if logged in; otherwise it stores the uid and starts login. One
 * subscription toggles the stored uid when login turns true, and the other drops it when a
 * non-Login state reports logged out.
 */
package app.favorites

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import rx.bridge.SubscribeBridge
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import favorites.FavoriteSections
import signin.ui.EntrySource

class FavoritesManager(
    activity: FragmentActivity,
    disposer: SubscribeBridge,
    private val contextProvider: TordenoContextProvider,
    private val favoriteRepository: FavoriteSections,
    private val navigationDirector: AppEventBus,
) : SubscribeBridge by disposer, DefaultLifecycleObserver {
    // favorite to toggle once the user is logged in
    private var pendingUid: String? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(owner: LifecycleOwner) {
        observeLoggedIn()
        observeLoginChanges()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dispose()
    }

    fun addFavorite(uid: String) {
        // The tap event is emitted before the login check, so it fires even when the toggle itself
        // is deferred.
        navigateToFavorite(uid)
        if (!contextProvider.state.isLoggedIn) {
            // Only one uid is kept: two taps while logged out leave only the second pending.
            pendingUid = uid
            navigationDirector.emitStartLogin(EntrySource.FAVORITE_SECTION)
            return
        }
        favoriteRepository.toggleFavorite(uid)
    }

    @SuppressLint("CheckResult")
    private fun observeLoggedIn() {
        // distinctUntilChanged makes the flush run on a change to logged in, not on every emission
        // that stays logged in.
        contextProvider.stateFlow.map { it.isLoggedIn }
            .distinctUntilChanged()
            .subscribeObservable(
                onNext = { isLoggedIn ->
                    if (isLoggedIn) {
                        flushPendingFavorite()
                    }
                }
            )
    }

    private fun flushPendingFavorite() {
        // Throws IllegalStateException if the state reads logged out; the flow callback only calls
        // this after a true emission.
        check(contextProvider.state.isLoggedIn)
        val favUid = pendingUid ?: return
        // Cleared before toggling, so a later logged-in emission cannot toggle the same uid again.
        pendingUid = null
        favoriteRepository.toggleFavorite(favUid)
    }

    private fun navigateToFavorite(uid: String) {
        // This reads favorites before the toggle, so a uid already present yields the remove
        // event.
        if (favoriteRepository.getFavorites().contains(uid)) {
            navigationDirector.emitRemoveFavoriteSectionTapped(uid)
            return
        }
        navigationDirector.emitAddFavoriteSectionTapped(uid)
    }

    @SuppressLint("CheckResult")
    private fun observeLoginChanges() {
            contextProvider.stateFlow
            .filter { it !is ApplicationState.Main.Login }
            .map { !it.isLoggedIn }
            .subscribeObservable(
                onNext = { isNotLoggedIn ->
                    if (isNotLoggedIn) {
                        pendingUid = null
                    }
                } )
    }
}
