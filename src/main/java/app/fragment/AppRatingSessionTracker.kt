/*
 * Counts app sessions for the rating feature by watching the activity lifecycle. Pausing records
 * the time, and resuming adds a stored session when the pause was long enough or when no pause has
 * been seen yet. registerLifecycleObserver must be called for any counting to happen.
 */
package app.fragment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logging.Logger
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.PreferenceServiceImpl
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.ZonedDateTime

/**
 * Tracks the sessions count for app review feature
 */

class AppRatingSessionTracker(
    private val activity: FragmentActivity,
    // Utility services
    private val preferenceService: PreferenceServiceImpl,
    private val timeService: DayWindowChecker
) {
    /**
     * This is null until the first pause, so the first resume after registration always counts as
     * a new session.
     */
    private var lastResumeTime: ZonedDateTime? = null

    // A session expires after more than five minutes in the background
    private fun isSessionExpired(lastResumeTime: ZonedDateTime?): Boolean {
        // MINUTES.between counts whole minutes. Paused at 10:00 and resumed at 10:06 gives 6,
        // which counts. Resumed at 10:05:59 gives 5, which does not.
        return lastResumeTime == null ||
            ChronoUnit.MINUTES.between(lastResumeTime, timeService.today()) > 5L
    }

    private fun increaseSessionCount() {
        if (isSessionExpired(lastResumeTime)) {
            preferenceService.addSessionCount()
            Logger.d("onActivityResumed() increaseSessionCount()")
        }
    }

    /**
     * Each call adds a separate observer, and each one counts sessions on resume.
     */
    fun registerLifecycleObserver() {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                lastResumeTime = timeService.today()
            }

            override fun onResume(owner: LifecycleOwner) {
                increaseSessionCount()
            }
        })
    }
}
