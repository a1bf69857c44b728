/*
 * Listens to the app event bus for HomeActivity and recreates the activity once a stored timestamp
 * is older than a remotely configured number of hours. observeAppEvents is called at creation with
 * the saved state. It subscribes to foreground, background and remote config events through the
 * delegated SubscribeBridge, and dispose cancels those subscriptions. The timestamp lives in
 * preferences and is reset on a fresh start, on going to background and on each recreation. The
 * class also saves and restores the selected section and reports whether the feed is at its top.
 */
package app.home

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import logging.Logger
import ca.brideria.android.lapressemobile.R
import app.section.SectionStateSaver
import app.notification.PushMessageHandler
import rx.bridge.SubscribeBridge
import io.reactivex.rxjava3.kotlin.ofType
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.AppInBackground
import jalvero.tordeno.base.AppInForeground
import jalvero.tordeno.base.RemoteConfigChanged
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.RemoteConfigSource
import jalvero.tordeno.feed.ui.BaseFeedFragment

class HomeLifecyclePresenter(
    homeActivity: HomeActivity,
    private val preferenceService: PreferenceServiceImpl,
    private val navigationDirector: AppEventBus,
    private val homeActivityDirector: HomeEventCoordinator,
    private val timeService: DayWindowChecker,
    private val remoteConfigurationService: RemoteConfigSource,
    private val selectedSectionRestorer: SectionStateSaver,
    private val disposer: SubscribeBridge,
    private val firebaseMessagingServiceController: PushMessageHandler
) : SubscribeBridge by disposer {

    /**
     * Taken from the activity at construction and used to find the feed fragment.
     */
    private val supportFragmentManager = homeActivity.supportFragmentManager

    fun observeAppEvents(savedInstanceState: Bundle?) {
        navigationDirector.appObservable
            .ofType<AppInForeground>()
            .subscribeObservable(onNext = ::onAppInForeground)
        navigationDirector.appObservable
            .ofType<AppInBackground>()
            .subscribeObservable(onNext = ::onAppInBackground)
        navigationDirector.appObservable
            .ofType<RemoteConfigChanged>()
            .subscribeObservable(onNext = ::onRemoteConfigChanged)
        // A fresh start sets the baseline to now. On a restore, an expired baseline leads to
        // recreation, and the section state is restored only when no recreation happens.
        if (savedInstanceState == null) {
            // On fresh start
            preferenceService.lastHomeActivityOnCreateOnPaused = timeService.today()
        } else {
            if (shouldRecreateHomeActivity()) {
                recreateHomeActivity()
            } else {
                selectedSectionRestorer.restoreState(savedInstanceState)
            }
        }
    }

    /**
     * Returning to the foreground runs the same expiry check as a restore.
     */
    private fun onAppInForeground(it: AppInForeground) {
        if (shouldRecreateHomeActivity()) {
            recreateHomeActivity()
        }
    }

    private fun onAppInBackground(it: AppInBackground) {
        // Going to background resets the baseline, so expiry counts from the last time the app
        // left the foreground.
        preferenceService.lastHomeActivityOnCreateOnPaused = timeService.today()
    }

    /**
     * Notification channels are created again whenever the remote config changes.
     */
    private fun onRemoteConfigChanged(it: RemoteConfigChanged) {
        firebaseMessagingServiceController.createNotificationChannels()
    }

    private fun shouldRecreateHomeActivity(): Boolean {
        val lastOnCreateOnPausedTime = preferenceService.lastHomeActivityOnCreateOnPaused
        val now = timeService.today()
        // E.g. a stored time of 08:00 with 12 hours: recreation happens only once now is after
        // 20:00.
        val hoursBeforeExpiration = remoteConfigurationService.getLong("application_context_expiration_hours")
        Logger.debug("shouldRecreateHomeActivity now:$now lastOnCreateOnStopTime:${lastOnCreateOnPausedTime} hoursBeforeExpiration: $hoursBeforeExpiration")
        return (lastOnCreateOnPausedTime.plusHours(hoursBeforeExpiration).isBefore(now))
    }

    private fun recreateHomeActivity() {
        Logger.warn("doRecreateHomeActivity exceeding threshold. Recreating")
        // The baseline is reset before recreating, so the restore in the new instance does not
        // find it expired and recreate again.
        preferenceService.lastHomeActivityOnCreateOnPaused = timeService.today()
        homeActivityDirector.recreateHomeActivity()
    }

    /**
     * Requires nav_host_fragment to be a NavHostFragment, or the cast throws. Only the first child
     * is checked, giving null when it is not a BaseFeedFragment.
     */
    private fun findFeedFragment(): BaseFeedFragment<*, *>? =
        (supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager
            .fragments
            .firstOrNull() as? BaseFeedFragment<*, *>

    /**
     * False when there is no feed fragment or controller; otherwise the result of
     * handleFeedEvents.
     */
    fun isFeedAtTop(): Boolean = findFeedFragment()
        ?.feedController
        ?.handleFeedEvents() ?: false

    /**
     * Pairs with restoreState in observeAppEvents, which reads this bundle back.
     */
    fun saveState(outState: Bundle) {
        selectedSectionRestorer.saveState(outState)
    }

    /**
     * Cancels every subscription made through subscribeObservable in observeAppEvents.
     */
    override fun dispose() {
        disposer.dispose()
    }
}
