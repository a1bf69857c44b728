/*
 * Turns app-bus events and focus-lost callbacks into analytics events, sends them through an
 * AnalyticsDispatcher, and installs filter, completion and edit hooks on the BrazeAnalytics and
 * SnowplowTracker providers. The constructor stores its collaborators, wires the three focus
 * trackers' callbacks, subscribes to the app, card, feed and login observables of the AppEventBus,
 * and then binds the provider hooks. Each event type handled here gets its own RxJava
 * filter-and-cast subscription that calls a track method, which asks TordenoAnalyticsEventBuilder
 * for the matching event and dispatches it. App state changes fan out to every focus tracker, and
 * their focus-lost callbacks produce feed-browsed, card-viewed and card-previewed events. The
 * SnowplowTracker's lastEventId is shared state: card-viewed enrichment reads it, and a
 * CardShownAfterSwipe cause clears it.
 */
package app.analytics

import app.analytics3.AnalyticsDispatcher
import app.analytics3.EventThrottle
import io.reactivex.rxjava3.schedulers.Schedulers
import context.event.BaseEvent
import context.event.CanceledEvent
import context.event.ContextEvent
import eventbus.EventPublisher
import eventbus.listen
import analytics.AnalyticsEventStreams
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.analytics2.AnalyticsEvent
import app.analytics2.FeedItemSeenData
import app.analytics2.AppInstallation
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.AppInstallationEvent
import jalvero.tordeno.base.AppOpenedEvent
import jalvero.tordeno.base.AppStateChangedEvent
import jalvero.tordeno.base.ArticleSearchQueryEvent
import jalvero.tordeno.base.AudioStartedEvent
import jalvero.tordeno.base.AudioStoppedEvent
import jalvero.tordeno.base.BannerDismissedEvent
import jalvero.tordeno.base.BookmarkFeedIsVisible
import jalvero.tordeno.base.ButtonArticleTapped
import jalvero.tordeno.base.CardShownAfterSwipe
import jalvero.tordeno.base.DynamicButtonTapped
import jalvero.tordeno.base.FavoriteSectionTapped
import jalvero.tordeno.base.FeedItemSeen
import jalvero.tordeno.base.FullscreenAdDisplayed
import jalvero.tordeno.base.FullscreenAdLoadingError
import jalvero.tordeno.base.GamesFeedIsVisible
import jalvero.tordeno.base.InAppMessageNotDisplayed
import jalvero.tordeno.base.LinkOpenedEvent
import jalvero.tordeno.base.LoginFinished
import jalvero.tordeno.base.NewsFeedIsVisible
import jalvero.tordeno.base.NewsletterOpened
import jalvero.tordeno.base.NotificationCenterOpened
import jalvero.tordeno.base.NotificationChanged
import jalvero.tordeno.base.NotificationsSystemTapped
import jalvero.tordeno.base.OldSystemNotificationChanged
import jalvero.tordeno.base.OnboardingScreenViewed
import jalvero.tordeno.base.ProfileActivityStarted
import jalvero.tordeno.base.MelroTecTapped
import jalvero.tordeno.base.SectionViewed
import jalvero.tordeno.base.RensaRixIsVisible
import jalvero.tordeno.base.SpaceMenuOpened
import jalvero.tordeno.base.StartArticleSearchScreen
import jalvero.tordeno.base.StartLoginActivity
import jalvero.tordeno.base.StyleChanged
import jalvero.tordeno.base.TriggeredEvent
import jalvero.tordeno.base.UserConsentChanged
import jalvero.tordeno.base.VerticalVideoInformationScreen
import jalvero.tordeno.base.VerticalVideoInformationScreenTapped
import jalvero.tordeno.base.VideoPlayedEvent
import jalvero.tordeno.base.VideoStopEvent
import jalvero.tordeno.base.context.ContextItem
import jalvero.tordeno.base.context.FeedRequest
import app.config.HomeFocusListTrigger
import app.analytics4.BrazeAnalytics
import app.analytics4.CustomerEngagementEvent
import app.analytics4.SnowplowTracker
import app.tracking.CardViewedFocusHandler
import app.tracking.EventSchemaResolver
import app.tracking.FocusTimeTracker
import app.tracking.ListingFocusHandler

/**
 * Collects Tordeno events and dispatch them to various analytics providers.
 */
class TordenoAnalyticsTracker(
    mainDispatcher: CoroutineDispatcher,
    navigationDirector: AppEventBus,
    analyticsBuilder: TordenoAnalyticsEventBuilder,
    analyticsManager: AnalyticsDispatcher,
    customerEngagementAnalyticsProvider: BrazeAnalytics,
    snowplowAnalyticsProvider: SnowplowTracker,
    customerEngagementAnalyticsHelper: EventThrottle,
    snowplowAnalyticsHelper: EventSchemaResolver,
    feedFocusLostHandler: ListingFocusHandler,
    cardViewedFocusHandler: CardViewedFocusHandler,
    cardPreviewedFocusHandler: HomeFocusListTrigger
) : CoroutineScope by CoroutineScope(SupervisorJob() + mainDispatcher) {

    private val mainDispatcher: CoroutineDispatcher
    /**
     * Dispatcher used by the focus-lost callbacks. The subscription paths receive the
     * constructor's dispatcher as a parameter instead, and that parameter is this same object.
     */
    private val analyticsManager: AnalyticsDispatcher
    /**
     * Throttle that filterCustomerEngagementEvent consults and forwardCustomerEngagementEvent
     * updates. It must be assigned before bindCustomerEngagementSources installs those hooks.
     */
    private val customerEngagementHelper: EventThrottle
    /**
     * Maps an event name to the schema name that enrichEvent puts in place of the event's own
     * name.
     */
    private val snowplowHelper: EventSchemaResolver
    /**
     * The three focus trackers that handleAppStateChanged notifies on each AppStateChangedEvent.
     * The set is typed FocusTimeTracker<*> because each tracker works with a different item type.
     */
    private val focusHandlers: Set<FocusTimeTracker<*>>

    /**
     * The fields are assigned first because the callbacks and provider hooks wired below read
     * them. The bus subscriptions are started on new threads as soon as they are made, so the
     * fields must be ready by then.
     */
    init {
        this.mainDispatcher = mainDispatcher
        this.analyticsManager = analyticsManager
        this.customerEngagementHelper = customerEngagementAnalyticsHelper
        this.snowplowHelper = snowplowAnalyticsHelper

        // setOf keeps insertion order, so handleAppStateChanged notifies the trackers in this
        // order: feed, card viewed, card previewed.
        focusHandlers = setOf(
            feedFocusLostHandler,
            cardViewedFocusHandler,
            cardPreviewedFocusHandler
        )

        // Feed focus-lost reports become feed-browsed events. All three callbacks are set before
        // the bus subscriptions below, so they are in place before the first AppStateChangedEvent
        // reaches the trackers.
        feedFocusLostHandler.setOnFocusLostCallback { focusLostEvent ->
            trackFeedFocusLost(analyticsBuilder, focusLostEvent)
        }
        // This callback also receives the AnalyticsEvent that caused the loss of focus.
        // trackCardViewed drops the report when that cause has no label.
        cardViewedFocusHandler.setOnFocusLostCallback { focusLostEvent, cause ->
            trackCardViewed(analyticsBuilder, focusLostEvent, cause)
        }
        // Card-preview reports use the same builder method as FeedItemSeen bus events, so both
        // paths produce the same kind of event.
        cardPreviewedFocusHandler.setOnFocusLostCallback { feedItemSeenData ->
            trackCardPreviewed(analyticsBuilder, feedItemSeenData)
        }

        // Subscribes to the bus. The dispatcher and builder are passed on as arguments rather than
        // read from fields.
        subscribeNavigationEvents(navigationDirector, analyticsBuilder, analyticsManager, snowplowAnalyticsProvider)
        // The provider hooks are bound last. They read customerEngagementHelper and
        // snowplowHelper, and both are assigned above.
        bindCustomerEngagementSources(customerEngagementAnalyticsProvider, snowplowAnalyticsProvider)
    }

    private fun bindCustomerEngagementSources(
        customerEngagementAnalyticsProvider: BrazeAnalytics,
        snowplowAnalyticsProvider: SnowplowTracker
    ) {
        // Every event offered to BrazeAnalytics goes through the throttle check. It is either
        // returned unchanged or swapped for the canceled marker.
        customerEngagementAnalyticsProvider.setEditFunction { event ->
            filterCustomerEngagementEvent(event)
        }
        // Each completed customer-engagement event is recorded by name in the same EventThrottle
        // that filterCustomerEngagementEvent consults.
        customerEngagementAnalyticsProvider.setCompletionFunction { event ->
            forwardCustomerEngagementEvent(event)
        }
        // Every SnowplowTracker event is rewritten by enrichEvent. The provider is captured here
        // because enrichEvent reads its lastEventId.
        snowplowAnalyticsProvider.setEventEditor { event ->
            enrichEvent(snowplowAnalyticsProvider, event)
        }
    }

    /**
     * Opens one listen block per bus observable. Inside each block the receiver is the
     * EventPublisher handed to the matching subscribe method. Bus events not covered here are
     * handed to AnalyticsEventStreams at the end.
     */
    private fun subscribeNavigationEvents(
        navigationDirector: AppEventBus,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        analyticsManager: AnalyticsDispatcher,
        snowplowAnalyticsProvider: SnowplowTracker
    ) {
        // App state, interaction and notification events
        navigationDirector
            .appObservable
            .listen {
                // Only this group gets the SnowplowTracker, because AppStateChangedEvent handling
                // clears its lastEventId.
                subscribeAppStateEvents(snowplowAnalyticsProvider, analyticsManager, analyticsBuilder, this)
            }

        // Audio-video events (VideoPlayedEvent, VideoStopEvent, AudioStartedEvent, AudioStoppedEvent)
        navigationDirector
            .cardObservable
            .listen {
                // Media events go only to the AnalyticsDispatcher. None of them touch the focus
                // trackers.
                subscribeMediaEvents(analyticsManager, analyticsBuilder, this)
            }

        // Feed events
        navigationDirector
            .feedObservable
            .listen {
                // The feed observable carries FeedItemSeen and SpaceMenuOpened as well as the four
                // visibility events.
                subscribeFeedVisibility(analyticsManager, analyticsBuilder, this)
            }

        // Login start and login finish are tracked from the login observable.
        navigationDirector
            .loginObservable
            .listen {
                subscribeLoginEvents(analyticsManager, analyticsBuilder, this)
            }

        // Here this is the tracker itself, so AnalyticsEventStreams receives its scope, which runs
        // on mainDispatcher with a SupervisorJob. Under a SupervisorJob, a failing child coroutine
        // does not cancel its siblings.
        AnalyticsEventStreams.dispatchAppEventBusEvents(this, navigationDirector, analyticsBuilder, analyticsManager)
    }

    /**
     * Each event type gets a separate events() subscription filtered by type. The cast in map
     * matches the type the filter just checked. subscribeOn(Schedulers.newThread()) starts each
     * subscription on its own new thread.
     */
    private fun subscribeMediaEvents(
        analyticsManager: AnalyticsDispatcher,
        builder: TordenoAnalyticsEventBuilder,
        publisher: EventPublisher
    ) {
        val videoPlayedSubscriber: (VideoPlayedEvent) -> Unit = {
            trackVideoPlayed(analyticsManager, builder, it)
        }
        // The same pattern repeats for each media type: filter by class, cast, subscribe, call the
        // track method.
        publisher.events()
            .filter { it is VideoPlayedEvent }
            .map { it as VideoPlayedEvent }
            .subscribeOn(Schedulers.newThread())
            .subscribe(videoPlayedSubscriber)

        val videoStopSubscriber: (VideoStopEvent) -> Unit = {
            trackVideoStopped(analyticsManager, builder, it)
        }
        publisher.events()
            .filter { it is VideoStopEvent }
            .map { it as VideoStopEvent }
            .subscribeOn(Schedulers.newThread())
            .subscribe(videoStopSubscriber)

        val audioStartedSubscriber: (AudioStartedEvent) -> Unit = {
            trackAudioStarted(analyticsManager, builder, it)
        }
        publisher.events()
            .filter { it is AudioStartedEvent }
            .map { it as AudioStartedEvent }
            .subscribeOn(Schedulers.newThread())
            .subscribe(audioStartedSubscriber)

        val audioStopSubscriber: (AudioStoppedEvent) -> Unit = {
            trackAudioStopped(analyticsManager, builder, it)
        }
        publisher.events()
            .filter { it is AudioStoppedEvent }
            .map { it as AudioStoppedEvent }
            .subscribeOn(Schedulers.newThread())
            .subscribe(audioStopSubscriber)
    }

    /**
     * The four visibility types map to feed, bookmark, showcase and games visible events. Their
     * track methods pass no event data to the builder.
     */
    private fun subscribeFeedVisibility(
        analyticsManager: AnalyticsDispatcher,
        builder: TordenoAnalyticsEventBuilder,
        publisher: EventPublisher
    ) {
        val newsFeedSubscriber: (NewsFeedIsVisible) -> Unit = {
            trackNewsFeedVisible(analyticsManager, builder, it)
        }
        publisher.events()
            .filter { it is NewsFeedIsVisible }
            .map { it as NewsFeedIsVisible }
            .subscribeOn(Schedulers.newThread())
            .subscribe(newsFeedSubscriber)

        val bookmarkFeedSubscriber: (BookmarkFeedIsVisible) -> Unit = {
            trackBookmarkFeedVisible(analyticsManager, builder, it)
        }
        publisher.events()
            .filter { it is BookmarkFeedIsVisible }
            .map { it as BookmarkFeedIsVisible }
            .subscribeOn(Schedulers.newThread())
            .subscribe(bookmarkFeedSubscriber)

        val rensaRixSubscriber: (RensaRixIsVisible) -> Unit = {
            trackRensaRixVisible(analyticsManager, builder, it)
        }
        publisher.events()
            .filter { it is RensaRixIsVisible }
            .map { it as RensaRixIsVisible }
            .subscribeOn(Schedulers.newThread())
            .subscribe(rensaRixSubscriber)

        val gamesFeedSubscriber: (GamesFeedIsVisible) -> Unit = {
            trackGamesFeedVisible(analyticsManager, builder, it)
        }
        publisher.events()
            .filter { it is GamesFeedIsVisible }
            .map { it as GamesFeedIsVisible }
            .subscribeOn(Schedulers.newThread())
            .subscribe(gamesFeedSubscriber)

        // FeedItemSeen carries FeedItemSeenData, which goes to cardPreviewedEvent. That is the
        // same builder call the card-preview focus callback makes.
        val feedItemSeenSubscriber: (FeedItemSeen) -> Unit = {
            trackFeedItemSeen(analyticsManager, builder, it)
        }
        publisher.events()
            .filter { it is FeedItemSeen }
            .map { it as FeedItemSeen }
            .subscribeOn(Schedulers.newThread())
            .subscribe(feedItemSeenSubscriber)

        val spaceMenuOpenedSubscriber: (SpaceMenuOpened) -> Unit = {
            trackSpaceMenuOpened(analyticsManager, builder, it)
        }
        publisher.events()
            .filter { it is SpaceMenuOpened }
            .map { it as SpaceMenuOpened }
            .subscribeOn(Schedulers.newThread())
            .subscribe(spaceMenuOpenedSubscriber)
    }

    /**
     * Start and finish have separate subscriptions, so each is dispatched on its own. Nothing here
     * pairs a start with its finish.
     */
    private fun subscribeLoginEvents(
        analyticsManager: AnalyticsDispatcher,
        builder: TordenoAnalyticsEventBuilder,
        publisher: EventPublisher
    ) {
        val loginStartedSubscriber: (StartLoginActivity) -> Unit = {
            trackStartLogin(analyticsManager, builder, it)
        }
        publisher.events()
            .filter { it is StartLoginActivity }
            .map { it as StartLoginActivity }
            .subscribeOn(Schedulers.newThread())
            .subscribe(loginStartedSubscriber)

        val loginFinishedSubscriber: (LoginFinished) -> Unit = {
            trackLoginFinished(analyticsManager, builder, it)
        }
        publisher.events()
            .filter { it is LoginFinished }
            .map { it as LoginFinished }
            .subscribeOn(Schedulers.newThread())
            .subscribe(loginFinishedSubscriber)
    }

    /**
     * The largest group covers app state, taps, notifications, ads, search, onboarding,
     * installation and section events. The first subscription goes to handleAppStateChanged; every
     * other one builds an event and dispatches it.
     */
    private fun subscribeAppStateEvents(
        snowplowAnalyticsProvider: SnowplowTracker,
        analyticsManager: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        publisher: EventPublisher
    ) {
        // App state changes produce no analytics event directly. Instead they drive the focus
        // trackers and can clear lastEventId.
        val appStateChangedSubscriber: (AppStateChangedEvent) -> Unit = {
            handleAppStateChanged(snowplowAnalyticsProvider, it)
        }
        publisher.events()
            .filter { it is AppStateChangedEvent }
            .map { it as AppStateChangedEvent }
            .subscribeOn(Schedulers.newThread())
            .subscribe(appStateChangedSubscriber)

        // Consent changes are dispatched like any other event; nothing in this class gates other
        // subscriptions on consent.
        val userConsentChangedSubscriber: (UserConsentChanged) -> Unit = {
            trackUserConsentChanged(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is UserConsentChanged }
            .map { it as UserConsentChanged }
            .subscribeOn(Schedulers.newThread())
            .subscribe(userConsentChangedSubscriber)

        val styleChangedSubscriber: (StyleChanged) -> Unit = {
            trackStyleChanged(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is StyleChanged }
            .map { it as StyleChanged }
            .subscribeOn(Schedulers.newThread())
            .subscribe(styleChangedSubscriber)

        val profileStartedSubscriber: (ProfileActivityStarted) -> Unit = {
            trackProfileStarted(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is ProfileActivityStarted }
            .map { it as ProfileActivityStarted }
            .subscribeOn(Schedulers.newThread())
            .subscribe(profileStartedSubscriber)

        val appOpenedSubscriber: (AppOpenedEvent) -> Unit = {
            trackAppOpened(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is AppOpenedEvent }
            .map { it as AppOpenedEvent }
            .subscribeOn(Schedulers.newThread())
            .subscribe(appOpenedSubscriber)

        val buttonArticleTappedSubscriber: (ButtonArticleTapped) -> Unit = {
            trackButtonArticleTapped(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is ButtonArticleTapped }
            .map { it as ButtonArticleTapped }
            .subscribeOn(Schedulers.newThread())
            .subscribe(buttonArticleTappedSubscriber)

        val favoriteSectionTappedSubscriber: (FavoriteSectionTapped) -> Unit = {
            trackFavoriteSectionTapped(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is FavoriteSectionTapped }
            .map { it as FavoriteSectionTapped }
            .subscribeOn(Schedulers.newThread())
            .subscribe(favoriteSectionTappedSubscriber)

        val melroTecTappedSubscriber: (MelroTecTapped) -> Unit = {
            trackMelroTecTapped(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is MelroTecTapped }
            .map { it as MelroTecTapped }
            .subscribeOn(Schedulers.newThread())
            .subscribe(melroTecTappedSubscriber)

        val notificationsSystemTappedSubscriber: (NotificationsSystemTapped) -> Unit = {
            trackNotificationsSystemTapped(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is NotificationsSystemTapped }
            .map { it as NotificationsSystemTapped }
            .subscribeOn(Schedulers.newThread())
            .subscribe(notificationsSystemTappedSubscriber)

        val dynamicButtonTappedSubscriber: (DynamicButtonTapped) -> Unit = {
            trackDynamicButtonTapped(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is DynamicButtonTapped }
            .map { it as DynamicButtonTapped }
            .subscribeOn(Schedulers.newThread())
            .subscribe(dynamicButtonTappedSubscriber)

        val verticalVideoInfoTappedSubscriber: (VerticalVideoInformationScreenTapped) -> Unit = {
            trackVerticalVideoInfoTapped(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is VerticalVideoInformationScreenTapped }
            .map { it as VerticalVideoInformationScreenTapped }
            .subscribeOn(Schedulers.newThread())
            .subscribe(verticalVideoInfoTappedSubscriber)

        val bannerDismissedSubscriber: (BannerDismissedEvent) -> Unit = {
            trackBannerDismissed(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is BannerDismissedEvent }
            .map { it as BannerDismissedEvent }
            .subscribeOn(Schedulers.newThread())
            .subscribe(bannerDismissedSubscriber)

        val inAppMessageNotDisplayedSubscriber: (InAppMessageNotDisplayed) -> Unit = {
            trackInAppMessageNotDisplayed(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is InAppMessageNotDisplayed }
            .map { it as InAppMessageNotDisplayed }
            .subscribeOn(Schedulers.newThread())
            .subscribe(inAppMessageNotDisplayedSubscriber)

        val oldSystemNotificationChangedSubscriber: (OldSystemNotificationChanged) -> Unit = {
            trackOldSystemNotificationChanged(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is OldSystemNotificationChanged }
            .map { it as OldSystemNotificationChanged }
            .subscribeOn(Schedulers.newThread())
            .subscribe(oldSystemNotificationChangedSubscriber)

        val notificationChangedSubscriber: (NotificationChanged) -> Unit = {
            trackNotificationChanged(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is NotificationChanged }
            .map { it as NotificationChanged }
            .subscribeOn(Schedulers.newThread())
            .subscribe(notificationChangedSubscriber)

        val notificationCenterOpenedSubscriber: (NotificationCenterOpened) -> Unit = {
            trackNotificationCenterOpened(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is NotificationCenterOpened }
            .map { it as NotificationCenterOpened }
            .subscribeOn(Schedulers.newThread())
            .subscribe(notificationCenterOpenedSubscriber)

        val newsletterOpenedSubscriber: (NewsletterOpened) -> Unit = {
            trackNewsletterOpened(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is NewsletterOpened }
            .map { it as NewsletterOpened }
            .subscribeOn(Schedulers.newThread())
            .subscribe(newsletterOpenedSubscriber)

        val triggeredEventSubscriber: (TriggeredEvent) -> Unit = {
            trackTriggeredEvent(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is TriggeredEvent }
            .map { it as TriggeredEvent }
            .subscribeOn(Schedulers.newThread())
            .subscribe(triggeredEventSubscriber)

        val fullscreenAdDisplayedSubscriber: (FullscreenAdDisplayed) -> Unit = {
            trackFullscreenAdDisplayed(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is FullscreenAdDisplayed }
            .map { it as FullscreenAdDisplayed }
            .subscribeOn(Schedulers.newThread())
            .subscribe(fullscreenAdDisplayedSubscriber)

        val fullscreenAdLoadingErrorSubscriber: (FullscreenAdLoadingError) -> Unit = {
            trackFullscreenAdLoadingError(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is FullscreenAdLoadingError }
            .map { it as FullscreenAdLoadingError }
            .subscribeOn(Schedulers.newThread())
            .subscribe(fullscreenAdLoadingErrorSubscriber)

        val articleSearchQueryEventSubscriber: (ArticleSearchQueryEvent) -> Unit = {
            trackArticleSearchQuery(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is ArticleSearchQueryEvent }
            .map { it as ArticleSearchQueryEvent }
            .subscribeOn(Schedulers.newThread())
            .subscribe(articleSearchQueryEventSubscriber)

        val linkOpenedEventSubscriber: (LinkOpenedEvent) -> Unit = {
            trackLinkOpened(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is LinkOpenedEvent }
            .map { it as LinkOpenedEvent }
            .subscribeOn(Schedulers.newThread())
            .subscribe(linkOpenedEventSubscriber)

        val startArticleSearchSubscriber: (StartArticleSearchScreen) -> Unit = {
            trackStartArticleSearch(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is StartArticleSearchScreen }
            .map { it as StartArticleSearchScreen }
            .subscribeOn(Schedulers.newThread())
            .subscribe(startArticleSearchSubscriber)

        val verticalVideoInformationSubscriber: (VerticalVideoInformationScreen) -> Unit = {
            trackVerticalVideoInfoScreen(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is VerticalVideoInformationScreen }
            .map { it as VerticalVideoInformationScreen }
            .subscribeOn(Schedulers.newThread())
            .subscribe(verticalVideoInformationSubscriber)

        val onboardingScreenViewedSubscriber: (OnboardingScreenViewed) -> Unit = {
            trackOnboardingScreenViewed(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is OnboardingScreenViewed }
            .map { it as OnboardingScreenViewed }
            .subscribeOn(Schedulers.newThread())
            .subscribe(onboardingScreenViewedSubscriber)

        // One AppInstallationEvent yields two or three dispatches; trackAppInstallation decides
        // how many.
        val appInstallationEventSubscriber: (AppInstallationEvent) -> Unit = {
            trackAppInstallation(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is AppInstallationEvent }
            .map { it as AppInstallationEvent }
            .subscribeOn(Schedulers.newThread())
            .subscribe(appInstallationEventSubscriber)

        val sectionViewedSubscriber: (SectionViewed) -> Unit = {
            trackSectionViewed(analyticsManager, analyticsBuilder, it)
        }
        publisher.events()
            .filter { it is SectionViewed }
            .map { it as SectionViewed }
            .subscribeOn(Schedulers.newThread())
            .subscribe(sectionViewedSubscriber)
    }

    /**
     * Uses the analyticsManager field, because the callback registered in init has no dispatcher
     * argument.
     */
    private fun trackFeedFocusLost(analyticsBuilder: TordenoAnalyticsEventBuilder, focusLostEvent: FocusTimeTracker.FocusLostEvent<FeedRequest>) {
        analyticsManager.dispatchEvent(analyticsBuilder.feedBrowsedEvent(focusLostEvent))
    }

    /**
     * Builds a card-viewed event only when the cause of the focus loss maps to a label.
     */
    private fun trackCardViewed(
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        focusLostEvent: FocusTimeTracker.FocusLostEvent<ContextItem>,
        cause: AnalyticsEvent
    ) {
        // A null label returns early, so that card view is not reported at all.
        val event = AnalyticsLabelMapper.eventLabel(
            cause
        )
            ?: return
        // The builder receives the mapped label, not the raw cause.
        analyticsManager.dispatchEvent(analyticsBuilder.cardViewedEvent(focusLostEvent, event))
    }

    /**
     * Called from the card-preview focus callback. It uses the analyticsManager field, like the
     * other callbacks.
     */
    private fun trackCardPreviewed(
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        feedItemSeenData: FeedItemSeenData
    ) {
        analyticsManager.dispatchEvent(analyticsBuilder.cardPreviewedEvent(feedItemSeenData))
    }

    /**
     * Edit hook for BrazeAnalytics. If the throttle allows the event's name, the same event is
     * returned; otherwise CanceledEvent.instance replaces it. A rejected event therefore comes
     * back as the canceled marker and keeps none of its parameters.
     */
    private fun filterCustomerEngagementEvent(event: BaseEvent): BaseEvent {
        return if (customerEngagementHelper.shouldSendEvent(event.name))
            event
        else
            CanceledEvent.instance
    }

    /**
     * Completion hook. It only records the name; the event is not changed or dispatched again
     * here.
     */
    private fun forwardCustomerEngagementEvent(event: CustomerEngagementEvent) {
        customerEngagementHelper.recordEvent(event.name)
    }

    /**
     * Edit hook for SnowplowTracker. It adds the event name as a parameter, adds an id for the two
     * card event names, and renames the event to its resolved schema.
     */
    private fun enrichEvent(
        snowplowAnalyticsProvider: SnowplowTracker,
        event: BaseEvent
    ): BaseEvent {
        // Map plus returns a new map, and an existing "event" key is overwritten. For example,
        // name event_tordeno_card_viewed with parameters {a=1} becomes {a=1,
        // event=event_tordeno_card_viewed} before the when below.
        var eventParameters = event.parameters + ("event" to event.name)
        // Only these two names get an extra id. Any other name keeps just the added "event" key.
        when (event.name) {
            "event_tordeno_card_previewed" -> {
                // Each previewed-card event gets a fresh random UUID string as event_id, so two
                // previews of the same card still carry distinct ids.
                eventParameters = eventParameters + ("event_id" to UUID.randomUUID().toString())
            }
            "event_tordeno_card_viewed" -> {
                // A viewed-card event gets ref_event_id set to the provider's lastEventId at this
                // moment. Continuing the example, the map becomes {a=1,
                // event=event_tordeno_card_viewed, ref_event_id=<lastEventId>}.
                eventParameters = eventParameters + ("ref_event_id" to snowplowAnalyticsProvider.lastEventId)
            }
        }
        // The schema is looked up from the original name, because the returned event carries the
        // schema in place of that name.
        val igluSchema = snowplowHelper.resolveIgluSchema(event.name)
        // A ContextEvent is copied so its other properties survive. Any other event becomes a
        // plain BaseEvent with only the schema name and the parameters, and any subclass type is
        // lost.
        return if (event is ContextEvent) event.copy(name = igluSchema, parameters = eventParameters) else BaseEvent(
            igluSchema,
            eventParameters
        )
    }

    /**
     * Runs for each AppStateChangedEvent on the app observable.
     */
    private fun handleAppStateChanged(
        snowplowAnalyticsProvider: SnowplowTracker,
        event: AppStateChangedEvent
    ) {
        // The cause is the event that triggered the state change. It is forwarded to every tracker
        // unchanged.
        val cause = event.event
        // A CardShownAfterSwipe cause clears lastEventId before the trackers run. A card_viewed
        // event enriched after this reads the cleared value into ref_event_id rather than an
        // earlier id.
        if (cause is CardShownAfterSwipe) {
            snowplowAnalyticsProvider.lastEventId = ""
        }
        val newState = event.newState
        // Every tracker sees the same newState and cause, in the set's insertion order.
        for (handler in focusHandlers) {
            handler.onStateChanged(newState, cause)
        }
    }

    /**
     * The ProfileActivityStarted argument only selects this handler; profileOpenedEvent takes no
     * arguments.
     */
    private fun trackProfileStarted(
        analyticsManager: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        profileActivityStarted: ProfileActivityStarted
    ) {
        analyticsManager.dispatchEvent(analyticsBuilder.profileOpenedEvent())
    }

    /**
     * Most tap and open handlers pass the bus event unchanged to the matching builder method and
     * dispatch the result.
     */
    private fun trackAppOpened(
        analyticsManager: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: AppOpenedEvent
    ) {
        analyticsManager.dispatchEvent(analyticsBuilder.appOpenedEvent(event))
    }

    private fun trackButtonArticleTapped(
        analyticsManager: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: ButtonArticleTapped
    ) {
        analyticsManager.dispatchEvent(analyticsBuilder.buttonArticleTappedEvent(event))
    }

    private fun trackFavoriteSectionTapped(
        analyticsManager: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: FavoriteSectionTapped
    ) {
        analyticsManager.dispatchEvent(analyticsBuilder.favoriteSectionTappedEvent(event))
    }

    private fun trackMelroTecTapped(
        analyticsManager: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: MelroTecTapped
    ) {
        analyticsManager.dispatchEvent(analyticsBuilder.melroTecTappedEvent(event))
    }

    private fun trackNotificationsSystemTapped(
        analyticsManager: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: NotificationsSystemTapped
    ) {
        analyticsManager.dispatchEvent(analyticsBuilder.notificationsSystemTappedEvent(event))
    }

    /**
     * Same one-step pattern as the other tap handlers.
     */
    private fun trackDynamicButtonTapped(analyticsManager: AnalyticsDispatcher, analyticsBuilder: TordenoAnalyticsEventBuilder, event: DynamicButtonTapped) {
        analyticsManager.dispatchEvent(analyticsBuilder.dynamicButtonTappedEvent(event))
    }

    /**
     * Media handlers pass the bus event straight to the builder. Note that VideoPlayedEvent maps
     * to videoStartedEvent.
     */
    private fun trackVideoPlayed(
        analyticsManager: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        videoPlayedEvent: VideoPlayedEvent
    ) {
        analyticsManager.dispatchEvent(analyticsBuilder.videoStartedEvent(videoPlayedEvent))
    }

    private fun trackVideoStopped(
        analyticsManager: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        videoStopEvent: VideoStopEvent
    ) {
        analyticsManager.dispatchEvent(analyticsBuilder.videoStopEvent(videoStopEvent))
    }

    private fun trackAudioStarted(
        analyticsManager: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        audioStartedEvent: AudioStartedEvent
    ) {
        analyticsManager.dispatchEvent(analyticsBuilder.audioStartedEvent(audioStartedEvent))
    }

    private fun trackAudioStopped(
        analyticsManager: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        audioStoppedEvent: AudioStoppedEvent
    ) {
        analyticsManager.dispatchEvent(analyticsBuilder.audioStoppedEvent(audioStoppedEvent))
    }

    /**
     * Dispatches through the parameter, which is the same AnalyticsDispatcher object as the field.
     */
    private fun trackNewsFeedVisible(
        analyticsService: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: NewsFeedIsVisible
    ) {
        analyticsService.dispatchEvent(analyticsBuilder.feedVisibleEvent())
    }

    private fun trackBookmarkFeedVisible(
        analyticsService: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: BookmarkFeedIsVisible
    ) {
        analyticsService.dispatchEvent(analyticsBuilder.feedBookmarkVisibleEvent())
    }

    private fun trackRensaRixVisible(
        analyticsService: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: RensaRixIsVisible
    ) {
        analyticsService.dispatchEvent(analyticsBuilder.feedShowcaseVisibleEvent())
    }

    private fun trackGamesFeedVisible(
        analyticsService: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: GamesFeedIsVisible
    ) {
        analyticsService.dispatchEvent(analyticsBuilder.feedGamesVisibleEvent())
    }

    /**
     * Only the event's data is passed on, the same FeedItemSeenData type the card-preview focus
     * callback supplies.
     */
    private fun trackFeedItemSeen(
        analyticsService: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: FeedItemSeen
    ) {
        analyticsService.dispatchEvent(analyticsBuilder.cardPreviewedEvent(event.data))
    }

    /**
     * SpaceMenuOpened is tracked from the feed observable, not the app observable.
     */
    private fun trackSpaceMenuOpened(
        analyticsService: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: SpaceMenuOpened
    ) {
        analyticsService.dispatchEvent(analyticsBuilder.spaceMenuOpenedEvent(event))
    }

    /**
     * Login handlers pass the whole bus event to the builder.
     */
    private fun trackStartLogin(
        analyticsService: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: StartLoginActivity
    ) {
        analyticsService.dispatchEvent(analyticsBuilder.loginStartedEvent(event))
    }

    private fun trackLoginFinished(
        analyticsService: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: LoginFinished
    ) {
        analyticsService.dispatchEvent(analyticsBuilder.loginFinishedEvent(event))
    }

    /**
     * The whole consent event goes to the builder; no consent state is kept here.
     */
    private fun trackUserConsentChanged(
        analyticsService: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: UserConsentChanged
    ) {
        analyticsService.dispatchEvent(analyticsBuilder.userConsentChangedEvent(event))
    }

    private fun trackVerticalVideoInfoTapped(
        analyticsService: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: VerticalVideoInformationScreenTapped
    ) {
        analyticsService.dispatchEvent(analyticsBuilder.verticalVideoInformationTappedEvent(event))
    }

    /**
     * Banner dismissals are dispatched like the tap events, with the event passed whole.
     */
    private fun trackBannerDismissed(analyticsService: AnalyticsDispatcher, analyticsBuilder: TordenoAnalyticsEventBuilder, event: BannerDismissedEvent) {
        analyticsService.dispatchEvent(analyticsBuilder.bannerDismissedEvent(event))
    }

    private fun trackInAppMessageNotDisplayed(analyticsService: AnalyticsDispatcher, analyticsBuilder: TordenoAnalyticsEventBuilder, event: InAppMessageNotDisplayed) {
        analyticsService.dispatchEvent(analyticsBuilder.inAppMessageNotDisplayedEvent(event))
    }

    private fun trackOldSystemNotificationChanged(
        analyticsService: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: OldSystemNotificationChanged
    ) {
        analyticsService.dispatchEvent(analyticsBuilder.oldSystemNotificationChangedEvent(event))
    }

    private fun trackNotificationChanged(
        analyticsService: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: NotificationChanged
    ) {
        analyticsService.dispatchEvent(analyticsBuilder.notificationChangedEvent(event))
    }

    private fun trackNotificationCenterOpened(
        analyticsService: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: NotificationCenterOpened
    ) {
        analyticsService.dispatchEvent(analyticsBuilder.notificationCenterOpenedEvent(event))
    }

    private fun trackNewsletterOpened(
        analyticsService: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: NewsletterOpened
    ) {
        analyticsService.dispatchEvent(analyticsBuilder.newsletterOpenedEvent(event))
    }


    /**
     * TriggeredEvent goes to the builder's triggerEvent method.
     */
    private fun trackTriggeredEvent(analyticsService: AnalyticsDispatcher, analyticsBuilder: TordenoAnalyticsEventBuilder, event: TriggeredEvent) {
        analyticsService.dispatchEvent(analyticsBuilder.triggerEvent(event))
    }

    private fun trackFullscreenAdDisplayed(analyticsService: AnalyticsDispatcher, analyticsBuilder: TordenoAnalyticsEventBuilder, event: FullscreenAdDisplayed) {
        analyticsService.dispatchEvent(analyticsBuilder.fullscreenAdDisplayedEvent(event))
    }

    private fun trackFullscreenAdLoadingError(
        analyticsService: AnalyticsDispatcher,
        analyticsBuilder: TordenoAnalyticsEventBuilder,
        event: FullscreenAdLoadingError
    ) {
        analyticsService.dispatchEvent(analyticsBuilder.fullscreenAdLoadingErrorEvent(event))
    }

    private fun trackStyleChanged(analyticsService: AnalyticsDispatcher, analyticsBuilder: TordenoAnalyticsEventBuilder, event: StyleChanged) {
        analyticsService.dispatchEvent(analyticsBuilder.styleChangedEvent(event))
    }

    private fun trackArticleSearchQuery(analyticsService: AnalyticsDispatcher, analyticsBuilder: TordenoAnalyticsEventBuilder, event: ArticleSearchQueryEvent) {
        analyticsService.dispatchEvent(analyticsBuilder.articleSearchEvent(event))
    }

    private fun trackLinkOpened(analyticsService: AnalyticsDispatcher, analyticsBuilder: TordenoAnalyticsEventBuilder, event: LinkOpenedEvent) {
        analyticsService.dispatchEvent(analyticsBuilder.linkOpenedEvent(event))
    }

    /**
     * The search-screen view event takes no data from StartArticleSearchScreen.
     */
    private fun trackStartArticleSearch(analyticsService: AnalyticsDispatcher, analyticsBuilder: TordenoAnalyticsEventBuilder, event: StartArticleSearchScreen) {
        analyticsService.dispatchEvent(analyticsBuilder.searchScreenViewEvent())
    }

    private fun trackVerticalVideoInfoScreen(analyticsService: AnalyticsDispatcher, analyticsBuilder: TordenoAnalyticsEventBuilder, event: VerticalVideoInformationScreen) {
        analyticsService.dispatchEvent(analyticsBuilder.verticalVideoInformationScreenViewEvent())
    }

    /**
     * Only the event's data is passed to onboardingViewedEvent.
     */
    private fun trackOnboardingScreenViewed(analyticsService: AnalyticsDispatcher, analyticsBuilder: TordenoAnalyticsEventBuilder, event: OnboardingScreenViewed) {
        analyticsService.dispatchEvent(analyticsBuilder.onboardingViewedEvent(event.data))
    }

    /**
     * Dispatch order is fixed: the installation event first, then a first-app-open event for a
     * CLEAN install, then the update-or-clean event. A CLEAN install therefore sends three events,
     * and any other installationType sends two.
     */
    private fun trackAppInstallation(analyticsService: AnalyticsDispatcher, analyticsBuilder: TordenoAnalyticsEventBuilder, event: AppInstallationEvent) {
        analyticsService.dispatchEvent(analyticsBuilder.appInstallationEvent(event))
        if (event.installationType == AppInstallation.CLEAN) {
            // Built directly rather than through the builder, with an empty parameter map.
            analyticsService.dispatchEvent(BaseEvent("event_tordeno_first_app_open", emptyMap()))
        }
        analyticsService.dispatchEvent(analyticsBuilder.appInstallationUpdateOrCleanEvent(event))
    }

    /**
     * Section views go through sectionVisibleEvent with the whole bus event.
     */
    private fun trackSectionViewed(analyticsService: AnalyticsDispatcher, analyticsBuilder: TordenoAnalyticsEventBuilder, event: SectionViewed) {
        analyticsService.dispatchEvent(analyticsBuilder.sectionVisibleEvent(event))
    }

}
