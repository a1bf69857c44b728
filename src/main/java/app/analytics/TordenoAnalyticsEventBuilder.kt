/*
 * Turns the app's analytics events into `BaseEvent` or `ContextEvent` objects, each with an event
 * name and a flat parameter map, and for context events a context map as well. Callers invoke one
 * public method per event type. Most methods build a `ContextEvent` whose context comes from
 * `ContextMapBuilder.buildContextMap`, called either with an `isApp`/`isArticle` flag or with
 * carousel, feed, thematic and navigation contexts. Button taps first go through
 * `TordenoButtonEventFactory` and then the shared `buildButtonTappedEvent`, while every game event
 * is handed whole to `GameEventMapper`. Several methods read `TordenoContextProvider` state or
 * `cardViewedFocusHandler.contextId` while they build, so the output reflects the state at the
 * moment of the call. Enum and boolean values become strings through the `AnalyticsLabelMapper`
 * extension labels.
 */
package app.analytics

import app.analytics.AnalyticsLabelMapper.Companion.actionLabel
import app.analytics.AnalyticsLabelMapper.Companion.cardStateLabel
import app.analytics.AnalyticsLabelMapper.Companion.contextLabel
import app.analytics.AnalyticsLabelMapper.Companion.deviceTypeLabel
import app.analytics.AnalyticsLabelMapper.Companion.entrySourceLabel
import app.analytics.AnalyticsLabelMapper.Companion.feedTypeLabel
import app.analytics.AnalyticsLabelMapper.Companion.installationTypeLabel
import app.analytics.AnalyticsLabelMapper.Companion.menuSourceLabel
import app.analytics.AnalyticsLabelMapper.Companion.notificationSourceLabel
import app.analytics.AnalyticsLabelMapper.Companion.openSourceLabel
import app.analytics.AnalyticsLabelMapper.Companion.openedSourceLabel
import app.analytics.AnalyticsLabelMapper.Companion.playModeLabel
import app.analytics.AnalyticsLabelMapper.Companion.postKindLabel
import app.analytics.AnalyticsLabelMapper.Companion.presentationLabel
import app.analytics.AnalyticsLabelMapper.Companion.resultLabel
import app.android.normalizeForAnalytics
import app.tracking.CardViewedFocusHandler
import app.tracking.FocusTimeTracker
import app.tracking.TordenoButtonEventFactory
import app.tracking.TordenoButtonEventFactory.ButtonTappedData
import app.analytics2.FeedItemSeenData
import app.analytics2.ScreenSection
import app.analytics2.AppInstallation
import app.analytics2.EntrySource
import context.event.BaseEvent
import context.event.ContextEvent
import jalvero.tordeno.base.AppInstallationEvent
import jalvero.tordeno.base.AppOpenedEvent
import jalvero.tordeno.base.ArticleSearchQueryEvent
import jalvero.tordeno.base.AudioStartedEvent
import jalvero.tordeno.base.AudioStoppedEvent
import jalvero.tordeno.base.BannerDismissedEvent
import jalvero.tordeno.base.ButtonArticleTapped
import jalvero.tordeno.base.DynamicButtonTapped
import jalvero.tordeno.base.FavoriteSectionTapped
import jalvero.tordeno.base.FullscreenAdDisplayed
import jalvero.tordeno.base.FullscreenAdLoadingError
import jalvero.tordeno.base.GameArchivesClosed
import jalvero.tordeno.base.GameArchivesOpened
import jalvero.tordeno.base.GameClosed
import jalvero.tordeno.base.GameCompleted
import jalvero.tordeno.base.GameOpened
import jalvero.tordeno.base.GamePanelClosed
import jalvero.tordeno.base.GamePanelOpened
import jalvero.tordeno.base.GameShared
import jalvero.tordeno.base.InAppMessageNotDisplayed
import jalvero.tordeno.base.LinkOpenedEvent
import jalvero.tordeno.base.LoginFinished
import jalvero.tordeno.base.NewsletterOpened
import jalvero.tordeno.base.NotificationCenterOpened
import jalvero.tordeno.base.NotificationChanged
import jalvero.tordeno.base.NotificationsSystemTapped
import jalvero.tordeno.base.OldSystemNotificationChanged
import jalvero.tordeno.base.MelroTecTapped
import jalvero.tordeno.base.SectionViewed
import jalvero.tordeno.base.SpaceMenuOpened
import jalvero.tordeno.base.StartLoginActivity
import jalvero.tordeno.base.StyleChanged
import jalvero.tordeno.base.TriggeredEvent
import jalvero.tordeno.base.UserConsentChanged
import jalvero.tordeno.base.VerticalVideoInformationScreenTapped
import jalvero.tordeno.base.VideoPlayedEvent
import jalvero.tordeno.base.VideoStopEvent
import jalvero.tordeno.base.context.ContextItem
import jalvero.tordeno.base.context.FeedRequest
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.core.service.ServiceUrlProvider

/**
 * Stateless apart from its injected collaborators: every method builds a fresh event object and
 * mutates nothing held here.
 */
class TordenoAnalyticsEventBuilder(
    private val cardViewedFocusHandler: CardViewedFocusHandler,
    private val buttonTappedAnalyticsHelper: TordenoButtonEventFactory,
    private val tordenoContextProvider: TordenoContextProvider,
    private val contextAttributesBuilder: ContextMapBuilder,
    private val gameAnalyticsBuilder: GameEventMapper
) {

    companion object

    /**
     * Source value passed to the button factory for the menu, article-button, dynamic-button and
     * favorite-section taps; the other button factory calls here pass no source.
     */
    private val defaultSource = "user"

    /**
     * Shared final step for every button-tap method: the caller has the factory build a
     * `ButtonTappedData`, and this method flattens it into the `event_tordeno_button_tapped`
     * event.
     */
    private fun buildButtonTappedEvent(buttonData: ButtonTappedData): BaseEvent {
        // The event name is repeated under the "event" key, so the parameter map always holds at
        // least this one entry even when every optional field is null.
        val attributes = mutableMapOf<String, String>(
            "event" to "event_tordeno_button_tapped"
        ).apply {
            // Each optional field is added only when non-null, so an absent value means a missing
            // key, not an empty string. For example, a tap with only `articleId` = "42" yields the
            // parameters event and article_id=42.
            buttonData.buttonType?.let { put("button_type", it.key) }
            buttonData.cardState?.let { put("card_state", it.cardStateLabel()) }
            buttonData.articleId?.let { put("article_id", it) }
            // Stored under "feed_id" although it is the feed type's label, which matches how the
            // card events fill "feed_id".
            buttonData.feedType?.let { put("feed_id", it.feedTypeLabel()) }
            buttonData.contextId?.let { put("context_id", it) }
            buttonData.filterSelected?.let { put("filter_selected", it) }
        }

        // Button taps always use the default context map, with no flags and no card contexts.
        return ContextEvent(
            name = "event_tordeno_button_tapped",
            contextParameters = contextAttributesBuilder.buildContextMap(),
            parameters = attributes
        )
    }

    /**
     * Shared parameters for the four feed-visible events (main, showcase, bookmark, games). They
     * read `tordenoContextProvider.state` on each call, so a login change between events shows up
     * in the next one.
     */
    private fun buildDeviceAttributes(): Map<String, String> {
        val contextState = tordenoContextProvider.state

        // `isLoggedIn.toString()` yields the literal "true" or "false".
        return mapOf(
            "device_type" to contextState.navigation.deviceTypeLabel(),
            "is_logged_in" to contextState.isLoggedIn.toString()
        )
    }

    /**
     * Prefers the media id and falls back to the normalized URL only when the id is exactly empty;
     * a blank id such as " " is kept as is. For example, id "" with url U gives
     * `U.normalizeForAnalytics()`, while id "v1" gives "v1" whatever the URL.
     */
    private fun mediaIdOrFallback(mediaId: String, fallback: String) =
        if (mediaId.isEmpty()) fallback.normalizeForAnalytics() else mediaId

    /**
     * This is the one event built here as a plain `BaseEvent`, so it carries no context
     * parameters, only the name echoed under "event" and the reason.
     */
    fun inAppMessageNotDisplayedEvent(event: InAppMessageNotDisplayed): BaseEvent =
        BaseEvent(
            name = "event_tordeno_in_app_not_displayed",
            parameters = mapOf(
                "event" to "event_tordeno_in_app_not_displayed",
                "reason" to event.reason
            )
        )

    /**
     * Picks the event name from the installation type: `UPDATE` gives the "update" name, and every
     * other value, whatever it is, falls into the "clean" name.
     */
    fun appInstallationUpdateOrCleanEvent(
        appInstallationEvent: AppInstallationEvent
    ): BaseEvent = ContextEvent(
        name = when (appInstallationEvent.installationType) {
            // Only `UPDATE` is matched explicitly, so any new `AppInstallation` value added later
            // will be reported as a clean install.
            AppInstallation.UPDATE -> "event_tordeno_app_installation_update"
            else -> "event_tordeno_app_installation_clean"
        },
        contextParameters = contextAttributesBuilder.buildContextMap(),
        parameters = mutableMapOf(
            "installation_type" to appInstallationEvent.installationType.installationTypeLabel()
        ).apply {
            // `version_origin` is left out when null. The same parameter rule is used by
            // `appInstallationEvent`, which differs only in its fixed event name.
            appInstallationEvent.versionOrigin?.let { put("version_origin", it) }
        }
    )

    /**
     * Same parameters as `appInstallationUpdateOrCleanEvent`, but always under the single generic
     * name, whatever the installation type.
     */
    fun appInstallationEvent(
        appInstallationEvent: AppInstallationEvent
    ): BaseEvent = ContextEvent(
        name = "event_tordeno_app_installation",
        contextParameters = contextAttributesBuilder.buildContextMap(),
        parameters = mutableMapOf(
            "installation_type" to appInstallationEvent.installationType.installationTypeLabel()
        ).apply {
            appInstallationEvent.versionOrigin?.let { put("version_origin", it) }
        }
    )

    /**
     * The only method here that asks for the article-flavoured context map (`isArticle = true`);
     * url, origin and target are passed through unchanged.
     */
    fun linkOpenedEvent(linkOpenedEvent: LinkOpenedEvent): BaseEvent = ContextEvent(
        name = "event_tordeno_link_opened",
        contextParameters = contextAttributesBuilder.buildContextMap(
            isArticle = true
        ),
        parameters = mapOf(
            "url" to linkOpenedEvent.url,
            "origin" to linkOpenedEvent.origin,
            "target" to linkOpenedEvent.target
        )
    )

    /**
     * Login events use the camel-case key "screenName" for the entry source label. "result" comes
     * from the success boolean through `resultLabel`.
     */
    fun loginFinishedEvent(event: LoginFinished): BaseEvent = ContextEvent(
        name = "event_tordeno_login_close",
        contextParameters = contextAttributesBuilder.buildContextMap(),
        parameters = mapOf(
            "screenName" to event.startSource.entrySourceLabel(),
            "result" to event.isSuccessful.resultLabel()
        )
    )

    /**
     * Pairs with `loginFinishedEvent`: both label the entry source the same way, so an open and
     * its close can be matched on "screenName".
     */
    fun loginStartedEvent(event: StartLoginActivity): BaseEvent = ContextEvent(
        name = "event_tordeno_login_open",
        contextParameters = contextAttributesBuilder.buildContextMap(),
        parameters = mapOf(
            "screenName" to event.source.entrySourceLabel()
        )
    )

    /**
     * `hashMapOf` does not keep insertion order, unlike `mapOf`. Parameter order in this event
     * therefore is not fixed, which matters only to code that iterates the map.
     */
    fun spaceMenuOpenedEvent(event: SpaceMenuOpened): BaseEvent =
        ContextEvent(
            name = "event_tordeno_menu_opened",
            contextParameters = contextAttributesBuilder.buildContextMap(),
            parameters = hashMapOf(
                "event" to "event_tordeno_menu_opened",
                "trigger" to event.source.menuSourceLabel(),
                "isDonateButtonVisible" to event.isDonationActivated.toString()
            )
        )

    /**
     * Same shape as the showcase, bookmark and games visible events: app-flavoured context plus
     * `buildDeviceAttributes`. Only the name differs.
     */
    fun feedVisibleEvent(): BaseEvent =
        ContextEvent(
            name = "event_tordeno_feed_visible",
            contextParameters = contextAttributesBuilder.buildContextMap(
                isApp = true
            ),
            parameters = buildDeviceAttributes()
        )

    fun newsletterOpenedEvent(
        event: NewsletterOpened
    ): BaseEvent = ContextEvent(
        name = "event_tordeno_newsletter_open",
        contextParameters = contextAttributesBuilder.buildContextMap(),
        parameters = mapOf(
            "url" to event.url
        )
    )

    /**
     * The "source" key is present only for a non-`OTHER` entry source; for `OTHER` the event
     * carries "screenName" alone, so consumers must handle a missing source.
     */
    fun notificationCenterOpenedEvent(
        event: NotificationCenterOpened
    ): BaseEvent = ContextEvent(
        name = "event_tordeno_notification_center_opened",
        contextParameters = contextAttributesBuilder.buildContextMap(
            isApp = true
        ),
        parameters =
        if (event.source == EntrySource.OTHER) {
            mapOf("screenName" to event.screenName)
        } else {
            mapOf(
                "screenName" to event.screenName,
                "source" to event.source.openedSourceLabel()
            )
        }
    )

    /**
     * Shares its event name with `oldSystemNotificationChangedEvent`. This variant sends source,
     * origin and action, while the old one sends only a labelled source.
     */
    fun notificationChangedEvent(
        event: NotificationChanged
    ): BaseEvent = ContextEvent(
        name = "event_tordeno_notification_change",
        contextParameters = contextAttributesBuilder.buildContextMap(
            isApp = true
        ),
        parameters = mapOf(
            "source" to event.notification.source,
            "origin" to event.notification.origin.value,
            "action" to event.notification.action.toString()
        )
    )

    /**
     * Button tap built by the factory with no context id or source argument, then flattened by
     * `buildButtonTappedEvent`.
     */
    fun notificationsSystemTappedEvent(
        event: NotificationsSystemTapped
    ): BaseEvent = buildButtonTappedEvent(
        buttonTappedAnalyticsHelper.createNotificationsSystemEvent(event)
    )

    /**
     * Same event name as `notificationChangedEvent`, but with a single "source" parameter taken
     * through `notificationSourceLabel`.
     */
    fun oldSystemNotificationChangedEvent(
        event: OldSystemNotificationChanged
    ): BaseEvent = ContextEvent(
        name = "event_tordeno_notification_change",
        contextParameters = contextAttributesBuilder.buildContextMap(
            isApp = true
        ),
        parameters = mapOf(
            "source" to event.notificationSource.notificationSourceLabel()
        )
    )

    /**
     * The screen string is sent as given, with no normalisation or labelling.
     */
    fun onboardingViewedEvent(
        screen: String
    ): BaseEvent = ContextEvent(
        name = "event_tordeno_onboarding_viewed",
        contextParameters = contextAttributesBuilder.buildContextMap(),
        parameters = mapOf(
            "screen" to screen
        )
    )

    /**
     * Parameters hold only the event name echoed under "event"; nothing about the profile itself
     * is sent.
     */
    fun profileOpenedEvent(): BaseEvent = ContextEvent(
        name = "event_tordeno_profile_opened",
        contextParameters = contextAttributesBuilder.buildContextMap(),
        parameters = hashMapOf(
            "event" to "event_tordeno_profile_opened"
        )
    )

    /**
     * Passes `defaultSource` to the factory, unlike the notifications and vertical-video taps,
     * which pass none.
     */
    fun melroTecTappedEvent(
        event: MelroTecTapped
    ): BaseEvent = buildButtonTappedEvent(
        buttonTappedAnalyticsHelper.createMelroTecEvent(event, defaultSource)
    )

    /**
     * Shares the `event_tordeno_screen_view` name with `verticalVideoInformationScreenViewEvent`;
     * the two are told apart only by the fixed "screenName" value.
     */
    fun searchScreenViewEvent(): BaseEvent =
        ContextEvent(
            name = "event_tordeno_screen_view",
            contextParameters = contextAttributesBuilder.buildContextMap(),
            parameters = mapOf("screenName" to "search")
        )

    /**
     * Sends the section id under "filter_selected" and the screen origin's name lowercased under
     * "screen_origin".
     */
    fun sectionVisibleEvent(
        event: SectionViewed
    ): BaseEvent = ContextEvent(
        name = "event_tordeno_section_visible",
        contextParameters = contextAttributesBuilder.buildContextMap(),
        parameters = mapOf(
            "filter_selected" to event.sectionId,
            "screen_origin" to event.screenOrigin.name.lowercase()
        )
    )

    fun feedShowcaseVisibleEvent(): BaseEvent =
        ContextEvent(
            name = "event_tordeno_feed_showcase_visible",
            contextParameters = contextAttributesBuilder.buildContextMap(
                isApp = true
            ),
            parameters = buildDeviceAttributes()
        )

    fun styleChangedEvent(
        event: StyleChanged
    ): BaseEvent = ContextEvent(
        name = "event_tordeno_style_changed",
        contextParameters = contextAttributesBuilder.buildContextMap(),
        parameters = hashMapOf(
            "style" to event.style
        )
    )

    /**
     * Only the trigger id is sent, with the app-flavoured context.
     */
    fun triggerEvent(
        triggeredEvent: TriggeredEvent
    ): BaseEvent = ContextEvent(
        name = "event_tordeno_trigger",
        contextParameters = contextAttributesBuilder.buildContextMap(
            isApp = true
        ),
        parameters = mapOf(
            "id" to triggeredEvent.id
        )
    )

    /**
     * The key "productAndPhilanthropy" is filled from the event's `philanthropy` field; both
     * consent values are passed through unconverted.
     */
    fun userConsentChangedEvent(
        event: UserConsentChanged
    ): BaseEvent = ContextEvent(
        name = "event_tordeno_user_consent_changed",
        contextParameters = contextAttributesBuilder.buildContextMap(),
        parameters = hashMapOf(
            "advertising" to event.advertising,
            "productAndPhilanthropy" to event.philanthropy
        )
    )

    fun verticalVideoInformationTappedEvent(
        event: VerticalVideoInformationScreenTapped
    ): BaseEvent = buildButtonTappedEvent(
        buttonTappedAnalyticsHelper.createVerticalVideoInformationEvent(event)
    )

    /**
     * Fixed screen name for the vertical video information screen; pairs with the tap event built
     * by `verticalVideoInformationTappedEvent`.
     */
    fun verticalVideoInformationScreenViewEvent(): BaseEvent =
        ContextEvent(
            name = "event_tordeno_screen_view",
            contextParameters = contextAttributesBuilder.buildContextMap(),
            parameters = mapOf("screenName" to "vertical_video_information_screen")
        )

    /**
     * "media_id" comes from `mediaIdOrFallback`, so videos without a uid are identified by their
     * normalized URL. The two booleans become labels: autoplay through `playModeLabel` and
     * fullscreen through `presentationLabel`.
     */
    fun videoStartedEvent(
        event: VideoPlayedEvent
    ): BaseEvent = ContextEvent(
        name = "event_tordeno_video_started",
        contextParameters = contextAttributesBuilder.buildContextMap(),
        parameters = mapOf(
            "media_id" to mediaIdOrFallback(event.videoUid, event.videoUrl),
            "article_id" to event.articleId,
            "activation_mode" to event.isAutoplay.playModeLabel(),
            "play_mode" to event.isFullScreen.presentationLabel()
        )
    )

    /**
     * Uses the same media id rule as `videoStartedEvent`, so a start and its stop for one video
     * carry the same "media_id". The percentage is passed as given, unlike the audio stop event,
     * which converts it with `toString()`.
     */
    fun videoStopEvent(
        event: VideoStopEvent
    ): BaseEvent = ContextEvent(
        name = "event_tordeno_video_stop",
        contextParameters = contextAttributesBuilder.buildContextMap(),
        parameters = mapOf(
            "media_id" to mediaIdOrFallback(event.videoUid, event.videoUrl),
            "article_id" to event.articleId,
            "percentage" to event.percentage
        )
    )

    /**
     * "source" is the label of the open source, and "link" is read from that same source object.
     */
    fun appOpenedEvent(
        appOpenedEvent: AppOpenedEvent
    ): BaseEvent = ContextEvent(
        name = "event_tordeno_app_opened",
        contextParameters = contextAttributesBuilder.buildContextMap(
            isApp = true
        ),
        parameters = mapOf(
            "source" to appOpenedEvent.source.openSourceLabel(),
            "link" to appOpenedEvent.source.link
        )
    )

    fun articleSearchEvent(
        event: ArticleSearchQueryEvent
    ): BaseEvent = ContextEvent(
        name = "event_tordeno_article_search",
        contextParameters = contextAttributesBuilder.buildContextMap(),
        parameters = mapOf(
            "text" to event.text,
        )
    )

    /**
     * Audio events always identify the media by the normalized audio URL, with no id fallback step
     * as in the video events.
     */
    fun audioStartedEvent(
        event: AudioStartedEvent
    ): BaseEvent = ContextEvent(
        name = "event_tordeno_audio_started",
        contextParameters = contextAttributesBuilder.buildContextMap(),
        parameters = mapOf(
            "audioId" to event.audioUrl.normalizeForAnalytics(),
            "articleId" to event.articleId,
            "action" to event.audionStartedActionType.actionLabel(),
            "source" to event.sourceEvent.source
        )
    )

    /**
     * The percentage is stringified here; "source" is read from the nested source event, as in
     * `audioStartedEvent`.
     */
    fun audioStoppedEvent(
        event: AudioStoppedEvent
    ): BaseEvent = ContextEvent(
        name = "event_tordeno_audio_stop",
        contextParameters = contextAttributesBuilder.buildContextMap(),
        parameters = mapOf(
            "audioId" to event.audioUrl.normalizeForAnalytics(),
            "articleId" to event.articleId,
            "percentage" to event.percentage.toString(),
            "source" to event.sourceEvent.source
        )
    )

    /**
     * Declared to return `ContextEvent` rather than `BaseEvent`, so callers get the narrower type
     * directly.
     */
    fun bannerDismissedEvent(
        event: BannerDismissedEvent
    ): ContextEvent = ContextEvent(
        name = "event_tordeno_banner_closed",
        contextParameters = contextAttributesBuilder.buildContextMap(),
        parameters = mapOf("placementId" to event.placementId)
    )

    fun feedBookmarkVisibleEvent(): BaseEvent =
        ContextEvent(
            name = "event_tordeno_feed_bookmark_visible",
            contextParameters = contextAttributesBuilder.buildContextMap(
                isApp = true
            ),
            parameters = buildDeviceAttributes()
        )

    /**
     * Passes the focus handler's current `contextId`, read at call time, so the tap is linked to
     * whichever card context is active at that moment.
     */
    fun buttonArticleTappedEvent(
        event: ButtonArticleTapped
    ): BaseEvent = buildButtonTappedEvent(
        buttonTappedAnalyticsHelper.createArticleButtonEvent(
            event,
            cardViewedFocusHandler.contextId,
            defaultSource
        )
    )

    /**
     * Builds the card-previewed event. The feed filter comes from the context provider first, with
     * the feed type's label as fallback when the provider returns null.
     */
    fun cardPreviewedEvent(
        data: FeedItemSeenData
    ): BaseEvent {
        // This filter feeds only the feed context. The "feed_id" parameter below always uses the
        // feed type label, even when a provider filter exists.
        val feedFilter = tordenoContextProvider.getFeedFilterId() ?: data.feedType.feedTypeLabel()

        val attributes = mutableMapOf(
            "article_id" to data.itemId,
            "feed_id" to data.feedType.feedTypeLabel(),
            "block_name" to data.blockName,
            "type" to data.type.postKindLabel()
        ).apply {
            // "is_new" is the negation of `isSeen`: `isSeen` = true gives "false", `isSeen` =
            // false gives "true", and a null `isSeen` leaves the key out.
            data.isSeen?.let { put("is_new", (!it).toString()) }
            // The feed position is added only when known, as a decimal string, for example 3 gives
            // "3".
            data.feedPostIndex?.let { put("feed_position", it.toString()) }
        }

        // Thematic list posts, detected by comparing the item type with the `THEMATIC_LIST_POST`
        // kind, also get a thematic context. Every other type gets only carousel and feed
        // contexts.
        val contextMap =
            if (data.type == ServiceUrlProvider.PostType.THEMATIC_LIST_POST.kind) {
                contextAttributesBuilder.buildContextMap(
                    carouselContext = data.toCarouselContextFromItem(),
                    feedContext = data.toFeedContextFromItem(feedFilter),
                    thematicContext = data.toThematicContext()
                )
            } else {
                contextAttributesBuilder.buildContextMap(
                    carouselContext = data.toCarouselContextFromItem(),
                    feedContext = data.toFeedContextFromItem(feedFilter)
                )
            }

        return ContextEvent(
            name = "event_tordeno_card_previewed",
            contextParameters = contextMap,
            parameters = attributes
        )
    }

    /**
     * Builds the card-viewed event when a card loses focus. `causeAnalyticsValue` is sent
     * unchanged as "close_method".
     */
    fun cardViewedEvent(
        event: FocusTimeTracker.FocusLostEvent<ContextItem>,
        causeAnalyticsValue: String
    ): BaseEvent {
        // A null layout size falls back to `ScreenSection.UNKNOWN`, so "feed_id" always holds a
        // label. It describes the provider's current layout, not the item's own feed.
        val feedSize = (tordenoContextProvider.layoutSize ?: ScreenSection.UNKNOWN).feedTypeLabel()

        val attributes = mutableMapOf(
            "article_id" to event.item.itemId,
            "focused_time" to event.secondsFocused.toString(),
            "scroll_percentage" to event.item.progress.toString(),
            "close_method" to causeAnalyticsValue,
            "context_id" to event.contextId,
            "open_method" to event.item.openMethod.contextLabel(),
            "feed_id" to feedSize
        ).apply {
            // The item title, when present, is sent under "ref_article_id"; a null title omits the
            // key.
            event.item.title?.let { put("ref_article_id", it) }
        }

        // Unlike the preview, this event adds a navigation context taken from the item, and its
        // feed context is built from the same layout label used for "feed_id".
        return ContextEvent(
            name = "event_tordeno_card_viewed",
            contextParameters = contextAttributesBuilder.buildContextMap(
                carouselContext = event.item.toCarouselContext(),
                feedContext = event.item.toFeedContext(feedSize),
                navigationContext = event.item.toNavigationContext()
            ),
            parameters = attributes
        )
    }

    /**
     * Factory call with `defaultSource` and no context id, unlike the article and favorite-section
     * taps.
     */
    fun dynamicButtonTappedEvent(
        event: DynamicButtonTapped
    ): BaseEvent = buildButtonTappedEvent(
        buttonTappedAnalyticsHelper.createDynamicButtonEvent(event, defaultSource)
    )

    /**
     * Like `buttonArticleTappedEvent`, this ties the tap to the focus handler's current
     * `contextId` read at call time.
     */
    fun favoriteSectionTappedEvent(
        event: FavoriteSectionTapped
    ): BaseEvent = buildButtonTappedEvent(
        buttonTappedAnalyticsHelper.createFavoriteSectionEvent(
            event,
            cardViewedFocusHandler.contextId,
            defaultSource
        )
    )

    /**
     * Builds the feed-browsed event from how long the feed was focused. "filter_selected" depends
     * on the feed type.
     */
    fun feedBrowsedEvent(
        event: FocusTimeTracker.FocusLostEvent<FeedRequest>
    ): BaseEvent {
        val attributes = mutableMapOf(
            "time_spent" to event.secondsFocused.toString(),
            "feed_id" to event.item.feedType.feedTypeLabel()
        ).apply {
            // For the news feed, a filter of "-1" leaves "filter_selected" out; any other filter
            // is sent as is.
            if (event.item.feedType == ScreenSection.NEWS_FEED && event.item.filter != "-1") {
                put("filter_selected", event.item.filter)
            } else if (event.item.feedType == ScreenSection.SECTION) {
                put("filter_selected", event.item.tag ?: "error")
            }
        }

        return ContextEvent(
            name = "event_tordeno_feed_browsed",
            contextParameters = contextAttributesBuilder.buildContextMap(),
            parameters = attributes
        )
    }

    /**
     * The request time is passed through untouched under the camel-case key "requestTime".
     */
    fun fullscreenAdDisplayedEvent(
        fullscreenAdDisplayed: FullscreenAdDisplayed
    ): BaseEvent = ContextEvent(
        name = "event_tordeno_fullscreen_ad_display",
        contextParameters = contextAttributesBuilder.buildContextMap(),
        parameters = mapOf(
            "requestTime" to fullscreenAdDisplayed.requestTime
        )
    )

    /**
     * Description, type and code of the load error are passed through unchanged.
     */
    fun fullscreenAdLoadingErrorEvent(
        fullscreenAdLoadingError: FullscreenAdLoadingError
    ): BaseEvent = ContextEvent(
        name = "event_tordeno_fullscreen_ad_error",
        contextParameters = contextAttributesBuilder.buildContextMap(),
        parameters = mapOf(
            "description" to fullscreenAdLoadingError.description,
            "type" to fullscreenAdLoadingError.type,
            "code" to fullscreenAdLoadingError.code
        )
    )

    /**
     * All eight game events are delegated entirely to `GameEventMapper`, so their names,
     * parameters and context come from there, not from this class.
     */
    fun gameArchivesClosedEvent(
        event: GameArchivesClosed
    ): BaseEvent =
        gameAnalyticsBuilder.toGameArchivesClosedEvent(event)

    fun gameArchivesOpenedEvent(
        event: GameArchivesOpened
    ): BaseEvent =
        gameAnalyticsBuilder.toGameArchivesOpenedEvent(event)

    fun gameClosedEvent(
        event: GameClosed
    ): BaseEvent =
        gameAnalyticsBuilder.toGameClosedEvent(event)

    fun gameCompletedEvent(
        event: GameCompleted
    ): BaseEvent =
        gameAnalyticsBuilder.toGameCompletedEvent(event)

    fun gameOpenedEvent(
        event: GameOpened
    ): BaseEvent =
        gameAnalyticsBuilder.toGameOpenedEvent(event)

    fun gamePanelClosedEvent(
        event: GamePanelClosed
    ): BaseEvent =
        gameAnalyticsBuilder.toGamePanelClosedEvent(event)

    fun gamePanelOpenedEvent(
        event: GamePanelOpened
    ): BaseEvent =
        gameAnalyticsBuilder.toGamePanelOpenedEvent(event)

    fun gameSharedEvent(
        event: GameShared
    ): BaseEvent =
        gameAnalyticsBuilder.toGameSharedEvent(event)

    /**
     * Same shape as the other feed-visible events: app-flavoured context plus the device and login
     * attributes read at call time.
     */
    fun feedGamesVisibleEvent(): BaseEvent =
        ContextEvent(
            name = "event_tordeno_feed_games_visible",
            contextParameters = contextAttributesBuilder.buildContextMap(
                isApp = true
            ),
            parameters = buildDeviceAttributes()
        )
}
