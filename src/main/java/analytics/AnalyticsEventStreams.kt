/*
 * Sends app events to analytics. dispatchAppEventBusEvents launches a coroutine in the caller's
 * scope that reads the bus's feedStateFlow and keeps only GameEvent values. It hands each one to a
 * private collector, which turns the eight listed game event types into analytics events through
 * the builder and sends them with the dispatcher; other game events are only logged. The rest of
 * the object is stateless singletons: filters that test whether an untyped bus value is one event
 * type, and mappers that cast such a value to that type, so a mapper is meant for values its
 * matching filter accepted.
 */
package analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import logging.Logger
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.AppOpenedEvent
import jalvero.tordeno.base.AppStateChangedEvent
import jalvero.tordeno.base.ArticleSearchQueryEvent
import jalvero.tordeno.base.AudioStartedEvent
import jalvero.tordeno.base.AudioStoppedEvent
import jalvero.tordeno.base.BannerDismissedEvent
import jalvero.tordeno.base.ButtonArticleTapped
import jalvero.tordeno.base.DynamicButtonTapped
import jalvero.tordeno.base.FavoriteSectionTapped
import jalvero.tordeno.base.FeedItemSeen
import jalvero.tordeno.base.FullscreenAdDisplayed
import jalvero.tordeno.base.FullscreenAdLoadingError
import jalvero.tordeno.base.GameArchivesClosed
import jalvero.tordeno.base.GameArchivesOpened
import jalvero.tordeno.base.GameClosed
import jalvero.tordeno.base.GameCompleted
import jalvero.tordeno.base.GameEvent
import jalvero.tordeno.base.GameOpened
import jalvero.tordeno.base.GamePanelClosed
import jalvero.tordeno.base.GamePanelOpened
import jalvero.tordeno.base.GameShared
import jalvero.tordeno.base.LinkOpenedEvent
import jalvero.tordeno.base.LoginFinished
import jalvero.tordeno.base.NewsFeedIsVisible
import jalvero.tordeno.base.NewsletterOpened
import jalvero.tordeno.base.NotificationsSystemTapped
import jalvero.tordeno.base.ProfileActivityStarted
import jalvero.tordeno.base.MelroTecTapped
import jalvero.tordeno.base.SpaceMenuOpened
import jalvero.tordeno.base.StartArticleSearchScreen
import jalvero.tordeno.base.TriggeredEvent
import jalvero.tordeno.base.UserConsentChanged
import jalvero.tordeno.base.VerticalVideoInformationScreen
import jalvero.tordeno.base.VerticalVideoInformationScreenTapped
import jalvero.tordeno.base.VideoPlayedEvent
import jalvero.tordeno.base.VideoStopEvent
import app.analytics3.AnalyticsDispatcher
import app.analytics.TordenoAnalyticsEventBuilder

/**
 * Container holding all of the private & internal logic to execute streams collecting & dispatching relevant events
 * to analytics.
 */
internal object AnalyticsEventStreams {

    /**
     * Returns at once, because the work runs in the launched coroutine, which lasts until the
     * scope is cancelled or the flow ends. Each call starts its own collector with a fresh
     * GameEventDispatcher, so calling it twice for the same bus sends every game event to
     * analytics twice.
     */
    fun dispatchAppEventBusEvents(
        scope: CoroutineScope,
        appEventBus: AppEventBus,
        analyticsEventFactory: TordenoAnalyticsEventBuilder,
        analyticsDispatcher: AnalyticsDispatcher,
    ) {
        // The Job from launch is not kept, so cancelling the scope is the only way shown here to
        // stop collection.
        scope.launch {
            // filterIsInstance drops every value that is not a GameEvent before the collector sees
            // it, so other bus values never reach the when below or its warning log.
            appEventBus.feedStateFlow.filterIsInstance<GameEvent>().collect(GameEventDispatcher(analyticsDispatcher, analyticsEventFactory))
        }
    }

    /**
     * Collector dispatching the relevant [GameEvent]s from AppEventBus to analytics.
     */
    private class GameEventDispatcher(
        private val dispatcher: AnalyticsDispatcher,
        private val eventBuilder: TordenoAnalyticsEventBuilder
    ) : FlowCollector<GameEvent> {
        /**
         * collect calls this once per game event, in order, and waits for it to return. A slow
         * dispatchEvent therefore holds back the next event.
         */
        override suspend fun emit(event: GameEvent) {
            dispatch(event)
        }

        /**
         * Chooses the builder method by the event's runtime type and passes the built event
         * straight to the dispatcher. Nothing is stored between calls, so one instance can serve
         * the whole stream.
         */
        suspend fun dispatch(event: GameEvent) {
            // Branches are tried top to bottom and the first matching type wins. Any GameEvent
            // subtype not listed falls to else and is logged as a warning instead of being sent.
            when (event) {
                is GamePanelOpened -> dispatcher.dispatchEvent(eventBuilder.gamePanelOpenedEvent(event))
                is GamePanelClosed -> dispatcher.dispatchEvent(eventBuilder.gamePanelClosedEvent(event))
                is GameCompleted -> dispatcher.dispatchEvent(eventBuilder.gameCompletedEvent(event))
                is GameOpened -> dispatcher.dispatchEvent(eventBuilder.gameOpenedEvent(event))
                is GameClosed -> dispatcher.dispatchEvent(eventBuilder.gameClosedEvent(event))
                is GameShared -> dispatcher.dispatchEvent(eventBuilder.gameSharedEvent(event))
                is GameArchivesOpened -> dispatcher.dispatchEvent(eventBuilder.gameArchivesOpenedEvent(event))
                is GameArchivesClosed -> dispatcher.dispatchEvent(eventBuilder.gameArchivesClosedEvent(event))
                else -> Logger.warn("Game event not handled: $event")
            }
        }
    }

    /**
     * AppEventBus Channel Filters and Mappers
     */
    object NewsletterOpenedFilter : (Any) -> Boolean {
        /**
         * Each filter is a singleton (Any) -> Boolean that returns true only when the value is an
         * instance of the named type or a subclass of it. It does not throw for a value of another
         * type.
         */
        override fun invoke(p1: Any) = p1 is NewsletterOpened
    }

    object ProfileActivityStartedFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is ProfileActivityStarted
    }

    /**
     * Each mapper casts with as, so it throws ClassCastException for a value of any other type.
     * Its invoke returns the named type, but through the (Any) -> Any function type callers still
     * get Any back.
     */
    object LoginFinishedMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as LoginFinished
    }

    object AppOpenedEventMapper : (Any) -> Any {
        /**
         * Pairs with AppOpenedEventFilter; only values that filter accepts get through this cast
         * without an exception.
         */
        override fun invoke(p1: Any) = p1 as AppOpenedEvent
    }

    object NewsletterOpenedMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as NewsletterOpened
    }

    object ProfileActivityStartedMapper : (Any) -> Any {
        /**
         * Pairs with ProfileActivityStartedFilter. For example, passing a NewsletterOpened here
         * throws instead of returning.
         */
        override fun invoke(p1: Any) = p1 as ProfileActivityStarted
    }

    object ButtonArticleTappedFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is ButtonArticleTapped
    }

    object TriggeredEventFilter : (Any) -> Boolean {
        /**
         * Accepts subclasses as well, so any type that extends TriggeredEvent also passes this
         * check.
         */
        override fun invoke(p1: Any) = p1 is TriggeredEvent
    }

    object AppOpenedEventFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is AppOpenedEvent
    }

    object ButtonArticleTappedMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as ButtonArticleTapped
    }

    object TriggeredEventMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as TriggeredEvent
    }

    object VideoPlayedEventFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is VideoPlayedEvent
    }

    object FavoriteSectionTappedFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is FavoriteSectionTapped
    }

    /**
     * Together with FullscreenAdDisplayedMapper it forms a test-then-cast pair for ad display
     * values.
     */
    object FullscreenAdDisplayedFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is FullscreenAdDisplayed
    }

    object VideoPlayedEventMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as VideoPlayedEvent
    }

    object FavoriteSectionTappedMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as FavoriteSectionTapped
    }

    object FullscreenAdDisplayedMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as FullscreenAdDisplayed
    }

    object VideoStopEventFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is VideoStopEvent
    }

    object MelroTecTappedFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is MelroTecTapped
    }

    /**
     * Matches only the ad loading error type; a FullscreenAdDisplayed value is rejected unless it
     * is also an instance of FullscreenAdLoadingError.
     */
    object FullscreenAdLoadingErrorFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is FullscreenAdLoadingError
    }

    object VideoStopEventMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as VideoStopEvent
    }

    object MelroTecTappedMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as MelroTecTapped
    }

    object UserConsentChangedFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is UserConsentChanged
    }

    object AudioStartedEventFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is AudioStartedEvent
    }

    object NotificationsSystemTappedFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is NotificationsSystemTapped
    }

    /**
     * Safe to run only after FullscreenAdLoadingErrorFilter returned true for the same value;
     * otherwise the cast throws.
     */
    object FullscreenAdLoadingErrorMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as FullscreenAdLoadingError
    }

    object AudioStartedEventMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as AudioStartedEvent
    }

    object NotificationsSystemTappedMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as NotificationsSystemTapped
    }

    object ArticleSearchQueryEventFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is ArticleSearchQueryEvent
    }

    object AudioStoppedEventFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is AudioStoppedEvent
    }

    object DynamicButtonTappedFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is DynamicButtonTapped
    }

    object ArticleSearchQueryEventMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as ArticleSearchQueryEvent
    }

    object AudioStoppedEventMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as AudioStoppedEvent
    }

    /**
     * Like every filter here, it reads nothing but the runtime type of its argument and keeps no
     * state, so one instance can be shared across streams.
     */
    object AppStateChangedEventFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is AppStateChangedEvent
    }

    object LinkOpenedEventFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is LinkOpenedEvent
    }

    /**
     * The cast itself is the only check here: a value that is not a FeedItemSeen throws
     * ClassCastException.
     */
    object FeedItemSeenMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as FeedItemSeen
    }

    object DynamicButtonTappedMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as DynamicButtonTapped
    }

    object LinkOpenedEventMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as LinkOpenedEvent
    }

    object SpaceMenuOpenedFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is SpaceMenuOpened
    }

    /**
     * The runtime type must match VerticalVideoInformationScreenTapped exactly or be a subclass of
     * it; it does not match VerticalVideoInformationScreen unless that value is also an instance
     * of the tapped type.
     */
    object VerticalVideoInformationScreenTappedFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is VerticalVideoInformationScreenTapped
    }

    object StartArticleSearchScreenFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is StartArticleSearchScreen
    }

    object SpaceMenuOpenedMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as SpaceMenuOpened
    }

    object VerticalVideoInformationScreenTappedMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as VerticalVideoInformationScreenTapped
    }

    object StartArticleSearchScreenMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as StartArticleSearchScreen
    }

    object NewsFeedIsVisibleFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is NewsFeedIsVisible
    }

    object BannerDismissedEventFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is BannerDismissedEvent
    }

    /**
     * Checks the screen event type, a different type from the tapped one tested by
     * VerticalVideoInformationScreenTappedFilter.
     */
    object VerticalVideoInformationScreenFilter : (Any) -> Boolean {
        override fun invoke(p1: Any) = p1 is VerticalVideoInformationScreen
    }

    object NewsFeedIsVisibleMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as NewsFeedIsVisible
    }

    /**
     * Returns the same object it was given, only cast, so any later change to the event is visible
     * through both references.
     */
    object BannerDismissedEventMapper : (Any) -> Any {
        override fun invoke(p1: Any) = p1 as BannerDismissedEvent
    }
}
