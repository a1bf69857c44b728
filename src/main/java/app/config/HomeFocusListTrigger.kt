/*
 * Measures how long the top item of the home feed stays in focus and hands a FeedItemSeenData to a
 * registered callback when that focus ends. Focus starts only on a home state whose top item is
 * unengaged and not fullscreen, and is kept while that same item stays on top in that condition.
 * The base tracker gets its timeout from a remote configuration value. setOnFocusLostCallback must
 * be called before any focus can be lost, since the callback field is lateinit.
 */
package app.config

import app.analytics2.Event
import app.analytics2.FeedItemSeenData
import app.analytics2.ScreenSection
import app.tracking.FocusTimeTracker
import logging.Logger
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper

class HomeFocusListTrigger(
    timeService: DayWindowChecker,
    remoteConfigurationValues: RemoteConfigurationValuesHelper
) : FocusTimeTracker<ApplicationState.Main>(timeService) {

    /**
     * Converts the remote value from seconds to milliseconds, so 3 becomes 3000.
     */
    private val delayMillis = (remoteConfigurationValues.previewEventMinimumTime * 1000L).toLong()
    /**
     * Reading this before setOnFocusLostCallback has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onFocusLostCallback: (FeedItemSeenData) -> Unit

    override fun getTimeoutMillis(): Long = delayMillis

    /**
     * The comparisons with false reject a null top item or a null fullscreen flag, not only true
     * values.
     */
    override fun shouldAcquireFocus(newState: ApplicationState): Boolean =
        super.shouldAcquireFocus(newState) && newState is ApplicationState.Main.Home &&
                newState.peekTop()?.wasEngaged == false && newState.isFullscreen == false

    override fun shouldLoseFocus(newState: ApplicationState): Boolean {
        if (!super.shouldLoseFocus(newState)) return false

        // Leaving the home screen, or an empty home stack, always ends focus.
        val nextHomeState = newState as? ApplicationState.Main.Home ?: return true

        val nextTopItem = nextHomeState.peekTop() ?: return true
        // Focus is kept while the same item stays on top, unengaged and not fullscreen
        return nextTopItem.itemId != (focusedState as ApplicationState.Main?)?.peekTop()?.itemId ||
                nextTopItem.wasEngaged ||
                nextHomeState.isFullscreen
    }

    override fun onFocusLost(event: FocusTimeTracker.FocusLostEvent<ApplicationState.Main>, trigger: Event) {
        Logger.log("onFocusList caused by $trigger")
        val focusedMainState = event.item as ApplicationState.Main
        // With no top item nothing is reported.
        val currentItem = focusedMainState.peekTop() ?: return
        val currentBaseContext = focusedMainState.context.feedType
        // The search section reports the literal "search" in place of an author, and elsewhere a
        // missing author drops the event.
        val userId = if (currentBaseContext == ScreenSection.SEARCH) "search" else currentItem.author ?: return
        val feedItemSeenData = FeedItemSeenData(
            currentItem.itemId,
            currentBaseContext,
            userId,
            null,
            currentItem.scrollPosition,
            currentItem.visible,
        )
        onFocusLostCallback(feedItemSeenData)
    }

    override fun computeFocusedState(newState: ApplicationState): ApplicationState.Main =
        newState as ApplicationState.Main

    fun setOnFocusLostCallback(callback: (FeedItemSeenData) -> Unit) {
        this@HomeFocusListTrigger.onFocusLostCallback = callback
    }
}
