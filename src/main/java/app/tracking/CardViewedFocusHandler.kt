/*
 * Measures how long the card on top of the home card stack stays in focus by overriding the
 * decision hooks of FocusTimeTracker. Focus is taken only on the home screen with a card on top
 * and not fullscreen, and is held while that same item stays on top outside fullscreen. When focus
 * is lost, the triggering event is turned into an AnalyticsEvent reason and passed with the
 * FocusLostEvent to a callback. setOnFocusLostCallback must be called before any loss is handled,
 * because the lateinit field throws if read unset.
 */
package app.tracking

import app.analytics2.AnalyticsEvent
import app.analytics2.Event
import logging.Logger
import jalvero.tordeno.base.AppInBackground
import jalvero.tordeno.base.CardClosed
import jalvero.tordeno.base.CardShown
import jalvero.tordeno.base.CardShownAfterSwipe
import jalvero.tordeno.base.OpenMailAction
import jalvero.tordeno.base.OpenMultipleCards
import jalvero.tordeno.base.OpenStoreAction
import jalvero.tordeno.base.OpenWebAction
import jalvero.tordeno.base.PhotoFullscreenOpened
import jalvero.tordeno.base.VideoFullscreenOpen
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.ContextItem
import jalvero.tordeno.base.service.DayWindowChecker

/**
 * Manage the impression of a card viewing
 */
class CardViewedFocusHandler(timeService: DayWindowChecker) :FocusTimeTracker<ContextItem>(timeService){

    /**
     * Unset until setOnFocusLostCallback runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onFocusLostCallback: (FocusTimeTracker.FocusLostEvent<ContextItem>, AnalyticsEvent) -> Unit

    /**
     * The user is no longer viewing the card, report it
     */
    override  fun onFocusLost(event: FocusTimeTracker.FocusLostEvent<ContextItem>, trigger: Event) {
        // May yield UNHANDLED; this method forwards whatever reason the mapping gives and does no
        // filtering of its own.
        val trackingEvent = trigger.toLostReason()
        Logger.d("CardViewedFocusHandler onFocusLost() caused by $trackingEvent")
        onFocusLostCallback(event, trackingEvent)
    }

    /**
     * Adds to the base rule: the state must be Main.Home, have a card on top and not be
     * fullscreen.
     */
    override  fun shouldAcquireFocus(newState: ApplicationState): Boolean {
        return super.shouldAcquireFocus(newState)
               && newState is ApplicationState.Main.Home
               && newState.peekTop() != null
               && !newState.isFullscreen
    }

    /**
     * Calculate the current focused card: the top of the card stack
     */
    override fun computeFocusedState(newState: ApplicationState): ContextItem? {
        // Hard cast throws ClassCastException for a non-Main state; shouldAcquireFocus accepts
        // only Main.Home states.
        val mainState = newState as ApplicationState.Main
        return mainState.peekTop()
    }

    /**
     * we keep the focus on the current card while it stays on top and is not fullscreen
     */
    override  fun shouldLoseFocus(newState: ApplicationState): Boolean {
        val homeState = newState as? ApplicationState.Main.Home
        val topCard = homeState?.peekTop()
        // Focus is kept only if the same itemId is still on top and home is not fullscreen. A
        // non-home state makes topCard null, so focus is lost whenever the base allows it, as it
        // is when the same card goes fullscreen.
        return super.shouldLoseFocus(newState)
               && !(topCard != null && topCard.itemId == focusedState?.itemId && homeState?.isFullscreen == false)
    }

    /**
     * Never report an unknown reason
     */
    override fun shouldReportFocusLost(newState: ApplicationState, trigger: Event): Boolean {
        // Reports only a known reason for a card with wasEngaged true; a null focusedState or
        // wasEngaged makes this false.
        return trigger.toLostReason() != AnalyticsEvent.UNHANDLED
                && focusedState?.wasEngaged !=null
                && focusedState?.wasEngaged == true
    }

    /**
     * Keeps the context id when the new top itemId matches the focused one; with no top card and
     * no focused state both sides are null, so it is kept.
     */
    override fun shouldKeepContextId(newState: ApplicationState): Boolean {
        if (newState is ApplicationState.Main) {
            val newCardId = newState.peekTop()?.itemId
            return newCardId == (focusedState?.itemId)
        } else {
            return false
        }
    }

    private fun Event.toLostReason(): AnalyticsEvent {
        // CardClosed supplies its own cause, falling back to UNHANDLED when it is null; any event
        // not listed maps to UNHANDLED.
        return when (this) {
            is CardClosed -> { cause ?: AnalyticsEvent.UNHANDLED }
            is AppInBackground ->  AnalyticsEvent.APP_IN_BACKGROUND
            is CardShownAfterSwipe ->  AnalyticsEvent.HORIZONTAL_SWIPE
            is VideoFullscreenOpen ->  AnalyticsEvent.VIDEO_OPENED
            is PhotoFullscreenOpened ->  AnalyticsEvent.PHOTO_OPENED
            is OpenMailAction ->  AnalyticsEvent.EMAIL_OPENED
            is OpenStoreAction ->  AnalyticsEvent.APP_STORE_OPENED
            is OpenWebAction ->  AnalyticsEvent.WEB_OPENED
            is OpenMultipleCards -> {
                // Alternate opening counts as navigation within the context; any other open method
                // counts as a standalone card.
                if (openMethod == ContextItem.OpenMethod.Alternate) {
                    AnalyticsEvent.NAVIGATION_CONTEXT
                } else {
                    AnalyticsEvent.STANDALONE_CARD_OPENED
                }
            }
            is CardShown -> AnalyticsEvent.STANDALONE_CARD_OPENED
            else -> AnalyticsEvent.UNHANDLED
        }
    }

    fun setOnFocusLostCallback(callback: (FocusTimeTracker.FocusLostEvent<ContextItem>, AnalyticsEvent) -> Unit) {
        onFocusLostCallback = callback
    }
}
