/*
 * Counts app sessions for the rating logic once registerLifecycleObserver has been called. Each
 * pause stores the current time, and each resume increments the stored session count if no pause
 * was recorded or the pause lasted long enough.
 */
package jalvero.tordeno.app.rating

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.TimeService

import org.threeten.bp.temporal.ChronoUnit

import time.Timestamp

import logging.Logger

class AppRatingSessionHelper(
    private val activity: FragmentActivity,
    private val preferenceService: PreferenceServiceImpl,
    private val timeService: TimeService
) {
    private var lastPauseTime: Timestamp? = null

    // A new session counts when the activity was paused for more than five minutes.
    private fun isPauseExpired(pauseTime: Timestamp?): Boolean =
        (pauseTime == null || ChronoUnit.MINUTES.between(pauseTime, timeService.now()) > 5L)

    private fun handleActivityResumed() {
        if (isPauseExpired(lastPauseTime)) {
            preferenceService.increaseSessionCount()
            Logger.debug("onActivityResumed() increaseSessionCount()")
        }
    }

    fun registerLifecycleObserver() {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                handleActivityResumed()
            }
            override fun onPause(owner: LifecycleOwner) {
                lastPauseTime = timeService.now()
            }
        })
    }
}
