/*
 * Decides when to ask the user for an app rating, based on stored read, session and start-time
 * counters. Construction does all the setup. If the dialog has not been shown, or showing is
 * forced, it stores the rating start timestamp, starts session tracking and watches the activity
 * lifecycle. Card events then drive the flow. Engaging with a new card, or closing an engaged one,
 * calls resetTotalStoryRead. Closing any card checks all thresholds and may request the dialog
 * through AskRatingDialogLauncher.
 */
package app.fragment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logging.Logger
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.CardClosed
import jalvero.tordeno.base.CardEngagementChanged
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import org.threeten.bp.temporal.ChronoUnit
import rx.bridge.SubscribeBridge

/**
 * Coordinates the app rating related actions and appearance for this activity
 */

class AppRatingCoordinator(
    private val disposer: SubscribeBridge, activity: FragmentActivity, appRatingSessionHelper: AppRatingSessionTracker,
    /* Utility services */
    private val preferenceService: PreferenceServiceImpl,
    private val appRatingDialogHelper: AskRatingDialogLauncher,
    private val navigationDirector: AppEventBus,
    private val timeService: DayWindowChecker,
    private val remoteConfigurationValuesHelper: RemoteConfigurationValuesHelper
) :
    SubscribeBridge by disposer // Make disposable

{
    // Id of the last card whose engagement triggered a reset. Repeated engaged events for the same
    // card are ignored. CardClosed does not update this value.
    private var lastCardId: String? = null

    // Strictly greater than 10: with 10 stories read this is false, with 11 it is true.
    private val hasReachedArticleThreshold: Boolean
        get() = preferenceService.totalStoryRead > 10

    // All three values are read into locals before the log, so each getter runs and is logged even
    // when an earlier one is false.
    private val hasReachedRatingPopupThreshold: Boolean
        get() {
            val r1 = hasReachedTimeThreshold
            val r2 = hasReachedArticleThreshold
            val r3 = hasReachedSessionThreshold
            Logger.d("hasReachedRatingPopupThreshold() hasReachedTimeThreshold:%b hasReachedArticleThreshold:%b hasReachedSessionThreshold:%b", r1, r2, r3)
            return r1 && r2 && r3
        }

    // Sessions are counted by AppRatingSessionTracker. More than 5 is needed, so the 6th session
    // is the first that passes.
    private val hasReachedSessionThreshold: Boolean
        get() = preferenceService.ratingSessionCount > 5

    private val hasReachedTimeThreshold: Boolean
        get() {
            val appStartTime = preferenceService.ratingAppStartTime
            // This counts whole days between the stored start time and today. With a remote delay
            // of 7, a gap of 7 days fails and a gap of 8 passes.
            val daysSinceAppStart = ChronoUnit.DAYS.between(appStartTime, timeService.today())
            return daysSinceAppStart > remoteConfigurationValuesHelper.appStoreReviewDaysDelay
        }

    // This resets only for an engaged card. New-card engagement passes true, and CardClosed passes
    // the card's own flag.
    private fun resetArticleCount(engaged: Boolean) {
        if (engaged) {
            preferenceService.resetTotalStoryRead()
        }
    }

    private fun onCardClosed() {
        val hasReachedRatingPopupThreshold = hasReachedRatingPopupThreshold

        Logger.d("onCardClosed() hasReachedRatingPopupThreshold:%b appRatingDialogEnabled:%b", hasReachedRatingPopupThreshold, remoteConfigurationValuesHelper.isRatingEnabled)

        // The dialog also needs the remote switch and the shown flag to allow it. The launcher
        // then skips the request if any rating dialog is already in the fragment manager.
        if (hasReachedRatingPopupThreshold && remoteConfigurationValuesHelper.isRatingEnabled && !preferenceService.isAppRatingDialogShown) {
            appRatingDialogHelper.showAskRatingDialog()
        }
    }

    private fun subscribeToCards() {
        navigationDirector.cardObservable.subscribeObservable {
            when (it) {
                is CardEngagementChanged -> if (it.isEngaged && lastCardId != it.id) {
                    lastCardId = it.id
                    resetArticleCount(true)
                }
                is CardClosed -> {
                    // The reset runs before onCardClosed. When an engaged card closes, the article
                    // threshold is therefore read after resetTotalStoryRead.
                    resetArticleCount(it.isEngaged)
                    onCardClosed()
                }
            }
        }
    }

    // When the dialog was already shown and not forced, nothing is registered. Card events and
    // resumes then have no effect here.
    init {
        //  If the app rating dialog was already shown and the rating isn't
        // forced (via preference), no additional initialization is done
        val appRatingDialogShown = preferenceService.isAppRatingDialogShown && !preferenceService.isForceShowAppRatingDialog
        Logger.d("init() appRatingDialogShown:$appRatingDialogShown")
        if (!appRatingDialogShown) {
            // The start timestamp is stored before any threshold check can read
            // ratingAppStartTime.
            preferenceService.initRatingStartTimestamp()
            appRatingSessionHelper.registerLifecycleObserver()

            // Subscribe to card events on create, dispose on destroy and
            // show the dialog on resume when the rating is forced
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                // addObserver replays lifecycle events up to the current state. The subscription
                // is therefore made even if the activity was created before this coordinator.
                override fun onCreate(owner: LifecycleOwner) {
                    subscribeToCards()
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    dispose()
                }

                // While forcing is on, every resume requests the dialog. The launcher's tag checks
                // stop a second copy while one is still attached.
                override fun onResume(owner: LifecycleOwner) {
                    if (preferenceService.isForceShowAppRatingDialog) {
                        appRatingDialogHelper.showAskRatingDialog()
                    }
                }
            })
        }
    }
}
