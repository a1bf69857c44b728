/*
 * Decides when to offer the app rating dialog, using counters and dates stored in
 * preferenceService. When constructed, it checks whether the dialog is already done. If not, it
 * starts session counting through AppRatingSessionHelper and attaches an activity observer. That
 * observer subscribes to card events on create, shows a pending dialog again on resume and
 * disposes on destroy. Card engagement and card-close events reset the prompt counter, and each
 * close checks the time, article and session thresholds plus the remote switch.
 */
package jalvero.tordeno.app.rating

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import jalvero.tordeno.base.service.PreferenceServiceImpl
import services.RemoteConfigValues
import jalvero.tordeno.base.service.TimeService

import ratingdialog.AppRatingDialogHelper

import jalvero.tordeno.base.CardClosed
import jalvero.tordeno.base.CardEngagementChanged
import jalvero.tordeno.base.NavigationDirector

import rx.bridge.SubscribeBridge as Disposer

import logging.Logger

import org.threeten.bp.temporal.ChronoUnit

class AppRatingController constructor(
    private val disposer: Disposer,
    activity: FragmentActivity,
    appRatingSessionHelper: AppRatingSessionHelper,
    private val preferenceService: PreferenceServiceImpl,
    private val appRatingDialogHelper: AppRatingDialogHelper,
    private val navigationDirector: NavigationDirector,
    private val timeService: TimeService,
    private val remoteConfigurationValuesHelper: RemoteConfigValues
) : Disposer by disposer {
    /**
     * Id of the last engaged card, so repeated engagement events for the same card reset the
     * prompt counter only once.
     */
    private var lastCardId: String? = null

    init {
        // Counts as done only when the dialog was shown and is not pending, so a pending dialog
        // keeps the observers registered and onResume can show it again.
        val appRatingDialogShown = preferenceService.isRatingDialogShown && !preferenceService.isRatingDialogPending

        Logger.debug("init() appRatingDialogShown:$appRatingDialogShown")
        if (!appRatingDialogShown) {
            preferenceService.initializeSession()
            appRatingSessionHelper.registerLifecycleObserver()
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    observeCardEvents()
                }

                override fun onResume(owner: LifecycleOwner) {
                    if (preferenceService.isRatingDialogPending) {
                        appRatingDialogHelper.showDialog()
                    }
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    // dispose() comes from the injected disposer through the Disposer by disposer
                    // delegation.
                    dispose()
                }
            })
        }
    }

    private fun hasReachedRatingPopupThreshold(): Boolean {
        val hasReachedTimeThreshold = hasReachedTimeThreshold()
        val hasReachedArticleThreshold = hasReachedArticleThreshold()
        val hasReachedSessionThreshold = hasReachedSessionThreshold()
        Logger.debug("hasReachedRatingPopupThreshold() hasReachedTimeThreshold:%b hasReachedArticleThreshold:%b hasReachedSessionThreshold:%b", hasReachedTimeThreshold, hasReachedArticleThreshold, hasReachedSessionThreshold)
        // All three must hold, so 12 articles and 6 sessions still give false while the time
        // threshold is unmet.
        return hasReachedTimeThreshold && hasReachedArticleThreshold && hasReachedSessionThreshold
    }

    /**
     * Strictly greater, so 10 articles is not enough and 11 is.
     */
    private fun hasReachedArticleThreshold(): Boolean = preferenceService.getArticleCount() > 10

    private fun hasReachedSessionThreshold(): Boolean = preferenceService.getSessionCount() > 5

    private fun hasReachedTimeThreshold(): Boolean {
        val firstLaunchDate = preferenceService.getFirstLaunchDate()
        val daysThreshold = remoteConfigurationValuesHelper.getDaysThreshold()
        // Counts whole days from first launch to now and needs more than the remote threshold:
        // with a threshold of 7, exactly 7 days gives false and 8 gives true.
        return ChronoUnit.DAYS.between(firstLaunchDate, timeService.now()) > daysThreshold
    }

    private fun resetPromptCounter(reset: Boolean) {
        if (reset) {
            preferenceService.resetPromptCounter()
        }
    }

    private fun maybeShowRatingDialog() {
        val hasReachedRatingPopupThreshold = hasReachedRatingPopupThreshold()
        Logger.debug("onCardClosed() hasReachedRatingPopupThreshold:%b appRatingDialogEnabled:%b", hasReachedRatingPopupThreshold, remoteConfigurationValuesHelper.isAppRatingDialogEnabled())
        // Besides the thresholds, the remote switch must be on and the shown flag unset, so a
        // dialog already marked shown is not offered again from here.
        if (hasReachedRatingPopupThreshold
            && remoteConfigurationValuesHelper.isAppRatingDialogEnabled()
            && !preferenceService.isRatingDialogShown
        ) {
            appRatingDialogHelper.showDialog()
        }
    }

    private fun observeCardEvents() {
        navigationDirector.cardEvents()
            .subscribeObservable(onSuccess = {
                when (it) {
                    is CardEngagementChanged -> {
                        if (it.isEngaged() && lastCardId != it.cardId()) {
                            lastCardId = it.cardId()
                            resetPromptCounter(true)
                        }
                    }
                    is CardClosed -> {
                        // The event decides whether the counter is reset, and any reset happens
                        // before the threshold check.
                        resetPromptCounter(it.shouldResetPrompt())
                        maybeShowRatingDialog()
                    }
                    else -> {
                        // no-op
                    }
                }
            })
    }
}
