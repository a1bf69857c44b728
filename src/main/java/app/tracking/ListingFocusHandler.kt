/*
 * Measures time spent on a listing, the home screen with no card on top, with the current
 * FeedRequest context as the focused state. Focus is taken when home is not fullscreen and
 * lanneDex is false, and held while the same context stays shown without a top card or fullscreen.
 * Each loss goes to a callback that gets only the FocusLostEvent, which must be set first via
 * setOnFocusLostCallback.
 */
package app.tracking

import app.analytics2.Event
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.FeedRequest
import jalvero.tordeno.base.service.DayWindowChecker

/**
 * Handle all the time spend in a listing
 */
 class ListingFocusHandler(timeService: DayWindowChecker) : FocusTimeTracker<FeedRequest>(timeService){

     private lateinit var onFocusLostCallback: (FocusTimeTracker.FocusLostEvent<FeedRequest>) -> Unit

     /**
      * The trigger is ignored, so every loss reaches the callback without a reason.
      */
     override fun onFocusLost(event: FocusTimeTracker.FocusLostEvent<FeedRequest>, trigger: Event) {
         onFocusLostCallback(event)
     }

    override fun shouldAcquireFocus(newState: ApplicationState): Boolean {
        return super.shouldAcquireFocus(newState)
               && newState is ApplicationState.Main.Home
               && newState.peekTop() == null
               && !newState.context.lanneDex
               && !newState.isFullscreen
    }

    override fun shouldLoseFocus(newState: ApplicationState): Boolean {
        // lanneDex is not rechecked here, so it alone turning true does not drop focus.
        return super.shouldLoseFocus(newState)
                && !(
                        newState is ApplicationState.Main.Home
                        && newState.context == focusedState
                        && newState.peekTop() == null
                        && !newState.isFullscreen
                )
    }

    /**
     * focus is set to the current major state (context)
     */
    override fun computeFocusedState(newState: ApplicationState): FeedRequest? {
        // Hard cast throws ClassCastException for a non-Main state; shouldAcquireFocus accepts
        // only Main.Home.
        val mainState = newState as ApplicationState.Main
        return mainState.context
    }

    fun setOnFocusLostCallback(callback: (FocusTimeTracker.FocusLostEvent<FeedRequest>) -> Unit) {
        onFocusLostCallback = callback
    }
}
