/*
 * Measures how long one focused item stays focused as ApplicationState changes arrive through
 * onStateChanged. Subclasses define the item through computeFocusedState and receive each finished
 * span through onFocusLost, while the open should* hooks choose when focus is lost, gained or
 * reported and whether the context id survives. The tracker keeps the item, the time focus was
 * gained and a context id that, by default, spans several focus periods.
 */
package app.tracking

import app.analytics2.Event
import app.android.StringNormalizer
import logging.Logger
import debug.describe
import org.threeten.bp.ZonedDateTime
import jalvero.tordeno.app.analytics.helpers.TimeFocusTooBigException
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.service.DayWindowChecker
import org.threeten.bp.temporal.ChronoUnit.MILLIS
import java.util.UUID
import java.util.concurrent.TimeUnit

abstract class FocusTimeTracker<T>(private val timeService: DayWindowChecker) {
    var contextId: String? = null
        private set
    /**
     * Spans of this many milliseconds or fewer are dropped; with the default 0, any span longer
     * than 0 ms is reported.
     */
    protected open fun getTimeoutMillis(): Long = 0
    private var focusGainedTime: ZonedDateTime? = null
    protected var focusedState: T? = null
        private set

    /**
     * Locks on the tracker so the lose, update and acquire steps of one call cannot interleave
     * with another call.
     */
    @Synchronized
    fun onStateChanged(newState: ApplicationState, trigger: Event) {
        if (shouldLoseFocus(newState)) {
            Logger.info("${describeFocusedState()} lost focus: $focusedState")
            if (shouldReportFocusLost(newState, trigger)) {
                handleFocusLost(trigger)
            }
            // By default the id is kept, so the next acquisition reuses it through the ?: below.
            if (!shouldKeepContextId(newState)) {
                contextId = null
            }
            focusedState = null
            focusGainedTime = null
        } else {
            // While still focused, only the item is recomputed; the gained time and context id
            // stay, so the span keeps running.
            focusedState?.let {
                focusedState = computeFocusedState(newState)
                Logger.info("${describeFocusedState()} focused updated: $focusedState")
            }
        }
        // This check runs after the lose branch, so with the defaults one call can close a span
        // and, with focusedState now null, open the next.
        if (shouldAcquireFocus(newState)) {
            focusedState = computeFocusedState(newState)
            Logger.info("${describeFocusedState()} gained focus: $focusedState")
            focusGainedTime = timeService.today()
            contextId = contextId ?: createContextId()
        }
    }

    private fun createContextId(): String {
        // A random UUID with the day of year appended, for example day 45 gives the UUID followed
        // by -45, before normalizing.
        val dayOfYear = timeService.today().dayOfYear
        return StringNormalizer.normalize(UUID.randomUUID().toString() + "-" + dayOfYear)
    }

    protected open fun shouldReportFocusLost(newState: ApplicationState, trigger: Event): Boolean {
        return true
    }

    protected open fun shouldKeepContextId(newState: ApplicationState): Boolean {
        return true
    }

    protected abstract fun computeFocusedState(state: ApplicationState): T?

    protected open fun shouldAcquireFocus(newState: ApplicationState): Boolean {
        return focusedState == null
    }

    protected open fun shouldLoseFocus(newState: ApplicationState): Boolean {
        return focusedState != null
    }

    private fun handleFocusLost(trigger: Event) {
        val timeFocusWasGained = focusGainedTime
        val focusLostTime = timeService.today()
        val diffInMillis = MILLIS.between(timeFocusWasGained, focusLostTime)

        // Seconds are truncated: 2500 ms gives 2 s. A span at or under the timeout yields no event
        // and no duration check.
        if (diffInMillis > getTimeoutMillis()) {
            val focusedTime = TimeUnit.MILLISECONDS.toSeconds(diffInMillis)
            // Both !! expect focus to have been gained; the lose branch clears focusedState and
            // contextId only after this call returns.
            onFocusLost(FocusLostEvent(
                    item = focusedState!!,
                    secondsFocused = focusedTime,
                    contextId = contextId!!), trigger)
            Logger.info("${describeFocusedState()} focus lost handled")

            checkFocusDuration(focusedTime, timeFocusWasGained, focusLostTime)
        }
    }

    private fun describeFocusedState() = focusedState?.let { describe(it) }

    private fun checkFocusDuration(focusedTime: Long, timeFocusWasGained: ZonedDateTime?, focusLostTime: ZonedDateTime) {
        val maxTimeFocusInSeconds = FocusTimeLimit.maxSeconds()
        // Only logs; the event has already been passed to onFocusLost.
        if (focusedTime > maxTimeFocusInSeconds) {
            Logger.error(
                TimeFocusTooBigException(),
                "Error: focus time seems way too big to make sense. " +
                        "timeFocusWasGained:$timeFocusWasGained " +
                        "now:$focusLostTime " +
                        "|| focusedTime : $focusedTime seconds"
            )
        }
    }

    protected abstract fun onFocusLost(event: FocusLostEvent<T>, trigger: Event)

    /**
     * Carries the focused item, its whole seconds of focus and the context id it shares with other
     * spans under that id.
     */
    data class FocusLostEvent<T>(
        val item: T,
        val secondsFocused: Long,
        val contextId: String
    )

}
