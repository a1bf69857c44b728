/*
 * Routes app-wide events from emitters to listeners over seven streams: six Rx PublishSubjects for
 * app, feed, card, sticky audio and video, fullscreen and login events, and one coroutine Channel
 * for game events. Most emit methods wrap their arguments in an event object, write a log line and
 * push the object onto one stream. Listeners read each subject either as a Flow or as an
 * Observable, and game events only through feedStateFlow. The subjects keep no history, so a
 * listener must subscribe before an event is pushed to see it. Because every stream is typed Any,
 * listeners tell events apart by their runtime type; the class also serves as the
 * FullscreenDirector for the photo viewer.
 */
package jalvero.tordeno.base

import android.graphics.Typeface
import android.net.Uri
import android.view.View
import app.analytics2.CardEventData
import app.analytics2.CloseAction
import app.analytics2.ContentLayout
import app.analytics2.DismissSource
import app.analytics2.DrawableIds
import app.analytics2.EntrySource
import app.analytics2.FeedItemSeenData
import app.analytics2.LinkSource
import app.analytics2.NotificationType
import app.analytics2.OpenOrigin
import app.analytics2.PageKey
import app.analytics2.ScreenSection
import app.analytics2.SwipeDirection
import app.analytics2.AnalyticsEvent
import app.article.BookmarkModel
import app.article.EmbeddedModel
import app.audio.model.AudioObjectModel
import app.links.LinkOrigin
import debug.describe
import inline.actions.Action
import inline.actions.OpenFeedAction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.rx3.asFlow
import logging.Logger
import signin.ui.EntrySource as LoginSource
import jalvero.tordeno.base.context.ContextItem
import jalvero.tordeno.base.deeplink.NavigationDO
import jalvero.starship.core.network.dataobject.NavigationHeaderDO
import jalvero.starship.core.network.dataobject.SubscriptionButtonDO
import jalvero.starship.core.network.dataobject.TextDO
import notification2.NotificationSource
import notification2.NotificationTopicState
import photofullscreen.FullscreenDirector
import photofullscreen.PhotoLight
import app.sharing.SharingModel
import app.bookmark.BookmarkState
import garvonia.GarvoniaState
import notification2.NotificationTopic

/**
 * Emitters and listeners must share one instance, since each instance owns its own subjects and
 * channel; events pushed on one instance never reach listeners of another.
 */
class AppEventBus : FullscreenDirector {

    /**
     * A PublishSubject hands each onNext straight to the observers subscribed at that moment, on
     * the calling thread, and keeps nothing for later subscribers. Rx expects onNext calls on one
     * subject not to overlap, so emitters on different threads must keep to that rule.
     */
    private val appEvents = PublishSubject.create<Any>()
    private val feedEvents = PublishSubject.create<Any>()
    private val cardEvents = PublishSubject.create<Any>()
    /**
     * Carries the sticky audio events and the vertical video open, deeplink and swipe events; it
     * is read only through stickyAudioFlow and has no Observable getter.
     */
    private val stickyCynoVel = PublishSubject.create<Any>()
    private val fullscreenEvents = PublishSubject.create<Any>()
    private val loginEvents = PublishSubject.create<Any>()
    /**
     * The default constructor makes a rendezvous channel with no buffer: each send suspends until
     * a receiver takes the element, which is why every game emit method below is a suspend
     * function.
     */
    private val gameEvents = Channel<Any>()

    /**
     * shareIn runs a single collector of the channel on the main thread and broadcasts each
     * element to every current subscriber. With WhileSubscribed that collector starts with the
     * first subscriber and stops when the last one leaves, and with no replay a late subscriber
     * misses earlier events. While nobody subscribes, nothing receives from the channel, so game
     * sends stay suspended until a subscriber appears.
     */
    val feedStateFlow : Flow<Any> = gameEvents.receiveAsFlow().shareIn(
        CoroutineScope(Dispatchers.Main),
        SharingStarted.WhileSubscribed()
    )

    /**
     * asFlow subscribes to the subject anew for each collector and unsubscribes when that
     * collection ends, so a collector gets only events pushed while it is collecting.
     */
    val appFlow: Flow<Any> = appEvents.asFlow()
    val feedFlow: Flow<Any> = feedEvents.asFlow()
    val cardFlow: Flow<Any> = cardEvents.asFlow()
    val stickyAudioFlow: Flow<Any> = stickyCynoVel.asFlow()
    val fullscreenFlow: Flow<Any> = fullscreenEvents.asFlow()
    val loginFlow: Flow<Any> = loginEvents.asFlow()

    /**
     * The getters return the subjects typed as Observable, so Rx listeners can subscribe but
     * cannot call onNext.
     */
    val appObservable: Observable<Any> get() = appEvents
    val feedObservable: Observable<Any> get() = feedEvents
    val cardObservable: Observable<Any> get() = cardEvents
    val fullscreenObservable: Observable<Any> get() = fullscreenEvents
    val loginObservable: Observable<Any> get() = loginEvents

    fun emitCardEngagementChanged(id: String, isEngaged: Boolean) {
        Logger.print("emitCardEngagementChanged isCardEngaged:$isEngaged")
        cardEvents.onNext(CardEngagementChanged(id, isEngaged))
    }

    fun emitOldSystemNotificationChanged(source: NotificationType) {
        Logger.print("emitOldSystemNotificationChanged")
        appEvents.onNext(OldSystemNotificationChanged(source))
    }

    /**
     * FullscreenDirector entry for a tapped card photo. The event goes to the card stream, not the
     * fullscreen stream, carrying the tapped View, the optional tapped photo, the whole photo list
     * and the selected URL as given.
     */
    override fun emitCardPhotoClicked(tag: String, photoLight: PhotoLight?, photoLights: ArrayList<PhotoLight>, selectedImageUrl: String, clickedView: View) {
        Logger.print("emitCardPhotoClicked")
        cardEvents.onNext(CardPhotoClicked(tag, photoLight, photoLights, selectedImageUrl, clickedView))
    }

    fun emitOnboardingBegin() {
        Logger.print("emitOnboardingBegin")
        appEvents.onNext(OnboardingBegin)
    }

    fun emitCardScrollToTop(id: String) {
        Logger.print("emitCardScrollToTop id: $id")
        cardEvents.onNext(CardScrollToTop(id))
    }

    /**
     * userEmail may be null; it is carried in OnboardingEnd but never logged.
     */
    fun emitOnboardingCompleted(userEmail: String?) {
        Logger.print("emitOnboardingCompleted")
        appEvents.onNext(OnboardingEnd(userEmail))
    }

    /**
     * Only id and percentage are logged; index travels in the event but is not logged.
     */
    fun emitCardScrolledVertically(id: String, newPercentage: Int, index: Int) {
        Logger.print("emitCardScrolledVertically id:$id newPercentage:$newPercentage")
        cardEvents.onNext(CardScrolledVertically(id, newPercentage, index))
    }

    fun emitOnboardingScreenViewed(screen: String) {
        Logger.print("emitOnboardingScreenViewed screen: $screen")
        appEvents.onNext(OnboardingScreenViewed(screen))
    }

    /**
     * Only the item and feed position ids from cardEventData are logged; cardStackIndex and
     * openMethod pass into CardShown unchanged.
     */
    fun emitCardShown(cardEventData: CardEventData, cardStackIndex: Int, openMethod: ContextItem.OpenMethod) {
        Logger.print("emitCardShown cardEventData:${cardEventData.itemId} feedPositionId:${cardEventData.feedPositionId}")
        cardEvents.onNext(CardShown(cardEventData, cardStackIndex, openMethod))
    }

    /**
     * Wraps the uri in OpenBriveLinUrl on the app stream; emitLinkOpenedAd sends a Uri too, but as
     * a different event type.
     */
    fun emitOpenAdUrl(uri: Uri) {
        Logger.print("emitOpenAdUrl")
        appEvents.onNext(OpenBriveLinUrl(uri))
    }

    /**
     * Pushes the caller's CardShownAfterSwipe object itself, so the caller sets every field; only
     * its two cardEventData ids are logged.
     */
    fun emitCardShownAfterSwipe(cardShownAfterSwipe: CardShownAfterSwipe) {
        Logger.print(
            "emitCardShownAfterSwipe id:${cardShownAfterSwipe.cardEventData.itemId} feedPositionId:${cardShownAfterSwipe.cardEventData.feedPositionId}"
        )
        cardEvents.onNext(cardShownAfterSwipe)
    }

    /**
     * nhdo defaults to null, so callers without a navigation header can leave it out.
     * emitResumeReadingStory takes the same arguments but emits ResumeReadingStory and writes no
     * log line.
     */
    fun emitOpenCards(postLights: List<PostLight>, initialOpenIndex: Int, linkOpenedOrigin: LinkOrigin, openMethod: ContextItem.OpenMethod, nhdo: NavigationHeaderDO? = null) {
        Logger.print("emitOpenCards")
        cardEvents.onNext(OpenMultipleCards(postLights, initialOpenIndex, linkOpenedOrigin, openMethod, nhdo))
    }

    /**
     * Emits with no log line, unlike most methods here.
     */
    fun closeSubSectionPanel() {
        appEvents.onNext(CloseSubSectionPanel)
    }

    fun emitContextualFeedVisible() {
        Logger.print("emitContextualFeedVisible")
        feedEvents.onNext(ContextualFeedVisible)
    }

    /**
     * The Pair is split into the two colour slots: Pair(5, null) gives 5 as the first colour and
     * null as the second. Note the order: title goes before sectionId in the event, though
     * sectionId comes first in this method's parameters.
     */
    fun emitOpenContextualSectionFeed(url: String, sectionId: String, title: TextDO?, backgroundColors: Pair<Int?, Int?>, screenOrigin: OpenContextualFeedAction.ScreenOrigin) {
        Logger.print("emitOpenContextualSectionFeed url: $url")
        appEvents.onNext(OpenContextualFeedAction(screenOrigin, url, title, sectionId, backgroundColors.first, backgroundColors.second))
    }

    fun emitDeeplinkNavigation(linkOpenedOrigin: LinkOrigin, location: NavigationDO, url: String) {
        Logger.print("emitDeeplinkNavigation")
        appEvents.onNext(NavigateToDeeplink(linkOpenedOrigin, location, url))
    }

    /**
     * Emits only when action is an OpenFeedAction; null or any other action is dropped with no
     * event and no log. The feed id fills the section id slot, both colour slots get
     * DrawableIds.headlineBgColor, and integer goes in a seventh argument that
     * emitOpenContextualSectionFeed leaves out.
     */
    fun emitContextualFeedActionOpened(action: Action?, screenOrigin: OpenContextualFeedAction.ScreenOrigin, integer: Int?) {
        if (action is OpenFeedAction) {
            val d = DrawableIds.headlineBgColor
            appEvents.onNext(
                OpenContextualFeedAction(
                    screenOrigin,
                    action.url,
                    action.title,
                    action.feedId,
                    d,
                    d,
                    integer
                )
            )
        }
    }

    fun emitDynamicButtonTapped(buttonType: String, actionTargetModel: Action) {
        Logger.print("emitDynamicButtonTapped")
        appEvents.onNext(DynamicButtonTapped(buttonType, actionTargetModel))
    }

    fun emitPhotoFullscreenClose() {
        Logger.print("emitPhotoFullscreenClose")
        fullscreenEvents.onNext(PhotoFullscreenClose)
    }

    fun emitFeedAdFinishedLoading() {
        Logger.print("emitFeedAdFinishedLoading")
        feedEvents.onNext(FeedAdFinishedLoading)
    }

    fun emitProfileStarted() {
        Logger.print("emitProfileStarted")
        appEvents.onNext(ProfileActivityStarted)
    }

    fun requestSectionSearchOpen() {
        Logger.print("requestSectionSearchOpen")
        appEvents.onNext(SectionSearchOpenRequest)
    }

    /**
     * Only the list size is logged, so an empty list logs size:0 and is still emitted.
     */
    fun emitFeedDataChanged(stories: List<FeedElement>) {
        Logger.print("emitFeedDataChanged size:${stories.size}")
        feedEvents.onNext(FeedDataChanged(stories))
    }

    fun emitMelroTecTapped() {
        Logger.print("emitMelroTecTapped")
        appEvents.onNext(MelroTecTapped)
    }

    fun startHomeActivity() {
        Logger.print("StartHomeActivity")
        appEvents.onNext(StartHomeActivity)
    }

    fun emitFeedForceRefreshed() {
        Logger.print("emitFeedForceRefreshed")
        feedEvents.onNext(FeedForceRefreshed)
    }

    fun emitRemoteConfigChanged() {
        Logger.print("emitRemoteConfigChanged")
        appEvents.onNext(RemoteConfigChanged)
    }

    fun startProfileActivity() {
        Logger.print("startProfileActivity")
        appEvents.onNext(StartProfileActivity)
    }

    /**
     * Pushes the caller's event object unchanged; only its selfLink and feedPositionId are logged.
     */
    fun emitFeedItemClick(item: FeedClickedEvent) {
        Logger.print("emitFeedItemClick for id:${item.selfLink} feedPositionId:${item.feedPositionId}")
        feedEvents.onNext(item)
    }

    fun emitRemoveFavoriteSectionTapped(filterSelected: String) {
        Logger.print("emitRemoveFavoriteSectionTapped")
        appEvents.onNext(FavoriteSectionRemoveTapped(filterSelected))
    }

    fun emitFeedItemSeen(data: FeedItemSeenData) {
        Logger.print("emitFeedItemSeen: $data")
        feedEvents.onNext(FeedItemSeen(data))
    }

    fun emitResumeReadingStory(postLights: List<PostLight>, initialOpenIndex: Int, linkOpenedOrigin: LinkOrigin, openMethod: ContextItem.OpenMethod, nhdo: NavigationHeaderDO? = null) {
        cardEvents.onNext(ResumeReadingStory(postLights, initialOpenIndex, linkOpenedOrigin, openMethod, nhdo))
    }

    fun emitFeedReset() {
        Logger.print("emitFeedReset")
        feedEvents.onNext(FeedReset)
    }

    /**
     * Pushes the caller's FeedScrollState object straight to the feed stream with no log line.
     */
    fun emitFeedScrollStateChanged(feedScrollState: FeedScrollState) {
        feedEvents.onNext(feedScrollState)
    }

    /**
     * Sends StartArticleSearchScreen, a different event from the SectionSearchOpenRequest sent by
     * requestSectionSearchOpen.
     */
    fun emitSearchOpenRequest() {
        Logger.print("emitSearchOpenRequest ")
        appEvents.onNext(StartArticleSearchScreen)
    }

    /**
     * The describe output is used only in the log line; the event object goes to the app stream
     * unchanged.
     */
    fun emitFeedSelected(feedSelected: FeedSelectedEvent) {
        Logger.print("emitFeedSelected - ${describe(feedSelected)}")
        appEvents.onNext(feedSelected)
    }

    fun emitSectionViewed(sectionId: String, screenOrigin: OpenContextualFeedAction.ScreenOrigin) {
        Logger.print("emitSectionViewed sectionId: $sectionId, screenOrigin: $screenOrigin")
        appEvents.onNext(SectionViewed(sectionId, screenOrigin))
    }

    fun emitNewsFeedUpdated(newFeedItemCount: Int, feedType: ScreenSection) {
        Logger.print("emitNewsFeedUpdated newFeedItemCount:$newFeedItemCount")
        feedEvents.onNext(FeedUpdated(newFeedItemCount, feedType))
    }

    fun emitShareClicked(articleId: String, sharingModel: SharingModel) {
        Logger.print("emitShareClicked$sharingModel")
        appEvents.onNext(ShareClicked(articleId, sharingModel))
    }

    fun emitLanneDexClosed() {
        Logger.print("emitLanneDexClosed")
        feedEvents.onNext(LanneDexClosed)
    }

    fun emitShowNotificationPopUp(topicID: String, text: String, topicEnabled: Boolean) {
        Logger.print("emitShowNotificationPopUp")
        appEvents.onNext(PresentPopUpNotification(topicID, text, topicEnabled))
    }

    fun emitLanneDexDisplayed() {
        Logger.print("emitLanneDexDisplayed")
        feedEvents.onNext(LanneDexDisplayed)
    }

    fun emitShowNotificationSettingsPopup(topicID: String) {
        Logger.print("emitShowNotificationSettingsPopup")
        appEvents.onNext(PresentPopUpNotificationSetting(topicID))
    }

    fun emitFullscreenAdDisplayed(requestTime: String) {
        Logger.print("emitFullscreenAdDisplayed")
        appEvents.onNext(FullscreenAdDisplayed(requestTime))
    }

    fun emitRensaRixVisible() {
        Logger.print("emitRensaRixVisible")
        feedEvents.onNext(RensaRixIsVisible)
    }

    fun emitFullscreenAdLoadingError(code: String, type: String, description: String) {
        Logger.print("emitFullscreenAdLoadingError")
        appEvents.onNext(FullscreenAdLoadingError(code, type, description))
    }

    /**
     * Starting login goes to the login stream, as do LoginFinished and Logout.
     */
    fun emitStartLogin(source: LoginSource) {
        Logger.print("emitStartLogin from $source")
        loginEvents.onNext(StartLoginActivity(source))
    }

    /**
     * Like every game emit, this suspends in send until feedStateFlow's collector takes the event.
     * If the calling coroutine is cancelled while it waits, send throws the cancellation and the
     * event is not delivered.
     */
    suspend fun emitGameArchivesClosed(method: DismissSource) {
        Logger.print("emitGameArchivesClosed")
        gameEvents.send(GameArchivesClosed(method))
    }

    fun emitStartOSSettings() {
        Logger.print("emitStartOSSettings")
        appEvents.onNext(StartOSSettingsActivity)
    }

    suspend fun emitGameArchivesOpened(method: ContentLayout) {
        Logger.print("emitGameArchivesOpened")
        gameEvents.send(GameArchivesOpened(method))
    }

    /**
     * The three start-up ad methods send the members Closed, Loaded and Open of StartUpAdEvent on
     * the app stream.
     */
    fun emitStartUpAdClosed() {
        Logger.print("emitStartUpAdClosed")
        appEvents.onNext(StartUpAdEvent.Closed)
    }

    suspend fun emitGameClosed(GameUri: String) {
        Logger.print("emitGameClosed")
        gameEvents.send(GameClosed(GameUri))
    }

    fun emitStartUpAdLoaded() {
        Logger.print("emitStartUpAdLoaded")
        appEvents.onNext(StartUpAdEvent.Loaded)
    }

    fun emitStartUpAdOpened() {
        Logger.print("emitStartUpAdOpened")
        appEvents.onNext(StartUpAdEvent.Open)
    }

    /**
     * FullscreenDirector callback: emits on the card stream with no log line, carrying the tag it
     * was given.
     */
    override fun emitPhotoFullscreenAnimationEnded(tag: String) {
        cardEvents.onNext(PhotoFullscreenAnimationEnded(tag))
    }

    suspend fun emitGameCompleted(gameUri: String, phase: String, score: String, evaluations: String) {
        Logger.print("emitGameCompleted")
        gameEvents.send(GameCompleted(gameUri, phase, score, evaluations))
    }

    fun emitStickyAudioClosed() {
        Logger.print("emitStickyAudioClosed")
        stickyCynoVel.onNext(StickyAudioClosed)
    }

    /**
     * Left empty, so a photo tap reported through FullscreenDirector produces no event and no log.
     */
    override fun onPhotoTapped(tag: String, photoLight: PhotoLight?, url: String) {}

    suspend fun emitGameOpened(GameUri: String) {
        Logger.print("emitGameOpened")
        gameEvents.send(GameOpened(GameUri))
    }

    fun emitStickyAudioOpened(audioObjectModel: AudioObjectModel) {
        Logger.print("emitStickyAudioOpened")
        stickyCynoVel.onNext(StickyAudioOpened(audioObjectModel))
    }

    /**
     * Sends PhotoFullscreenCloseRequest on the card stream, while emitPhotoFullscreenClose sends
     * PhotoFullscreenClose on the fullscreen stream; a listener on one stream sees neither event
     * from the other.
     */
    override fun emitFullscreenPhotoClosed() {
        Logger.print("emitFullscreenPhotoClosed")
        cardEvents.onNext(PhotoFullscreenCloseRequest)
    }

    /**
     * The arguments are reordered for GamePanelClosed, which takes the uri first and then
     * closedMethod, pageKey and contentTime.
     */
    suspend fun emitGamePanelClosed(closedMethod: CloseAction, pageKey: PageKey, GameUri: String, contentTime: String) {
        Logger.print("emitGamePanelClosed")
        gameEvents.send(GamePanelClosed(GameUri, closedMethod, pageKey, contentTime))
    }

    /**
     * No log line; the link origin, subscription button data and url pass into the event as given.
     */
    fun emitSubscriptionToTopicNotification(linkOpenedOrigin: LinkOrigin, location: SubscriptionButtonDO, url: String) {
        appEvents.onNext(SubscriptionToTopicNotification(linkOpenedOrigin, location, url))
    }

    /**
     * The tag is not carried: PhotoFullscreenOpened is a single object, so every opening looks the
     * same to fullscreen listeners.
     */
    override fun emitPhotoFullscreenOpened(tag: String) {
        Logger.print("emitPhotoFullscreenOpened")
        fullscreenEvents.onNext(PhotoFullscreenOpened)
    }

    /**
     * Part of FullscreenDirector. The fullscreen's fragment is gone when this is called; the
     * close itself is announced by emitPhotoFullscreenClose, so nothing is emitted here.
     */
    override fun close() {
        Logger.print("close")
    }

    /**
     * Sends the caller's prebuilt GamePanelOpened object, suspending like the other game emits.
     */
    suspend fun emitGamePanelOpened(gamePanelOpened: GamePanelOpened) {
        Logger.print("emitGamePanelOpened")
        gameEvents.send(gamePanelOpened)
    }

    fun emitSubscriptionError() {
        Logger.print("emitSubscriptionError")
        appEvents.onNext(ErrorSubscriptionTopic)
    }

    /**
     * The caller's ActionEvent is pushed unchanged; its string form makes up the log text.
     */
    fun emitActionPerformed(action: ActionEvent) {
        Logger.print("emitActionPerformed action:$action")
        appEvents.onNext(action)
    }

    suspend fun emitGameShared(GameUri: String, phase: String, score: String) {
        Logger.print("emitGameShared")
        gameEvents.send(GameShared(GameUri, phase, score))
    }

    fun emitTabFeedReselected(feedReselected: FeedReselectedEvent) {
        Logger.print("emitTabFeedReselected - ${describe(feedReselected)}")
        appEvents.onNext(feedReselected)
    }

    fun emitAddFavoriteSectionTapped(filterSelected: String) {
        Logger.print("emitAddFavoriteSectionTapped")
        appEvents.onNext(FavoriteSectionAddTapped(filterSelected))
    }

    fun emitGamesFeedVisible() {
        Logger.print("emitGamesFeedVisible")
        feedEvents.onNext(GamesFeedIsVisible)
    }

    /**
     * Tab bar visibility changes travel on the feed stream, not on the app stream.
     */
    fun emitTabVisibilityChanged(tabBarVisibilityChanged: TabBarVisibilityChanged) {
        Logger.print("emitTabVisibilityChanged - $tabBarVisibilityChanged")
        feedEvents.onNext(tabBarVisibilityChanged)
    }

    fun emitAppBooting() {
        Logger.print("emitAppBooting")
        appEvents.onNext(AppBooting)
    }

    fun emitGarvoniaStateChangedEvent(uid: String, garvoniaState: GarvoniaState) {
        Logger.print("emitGarvoniaStateChangedEvent")
        appEvents.onNext(GarvoniaStateChanged(uid, garvoniaState))
    }

    fun emitStyleChanged(style: String) {
        Logger.print("emitStyleChanged")
        appEvents.onNext(StyleChanged(style))
    }

    fun emitAppMovedToBackground() {
        Logger.print("emitAppMovedToBackground")
        appEvents.onNext(AppInBackground)
    }

    fun emitInAppMessageNotDisplayed(blocker: String) {
        Logger.print("emitInAppMessageNotDisplayed")
        appEvents.onNext(InAppMessageNotDisplayed(blocker))
    }

    fun emitTopicStateChanged(topicID: String, newState: NotificationTopicState) {
        Logger.print("emitTopicStateChanged")
        appEvents.onNext(NotificationTopicChanged(topicID, newState))
    }

    fun emitAppMovedToForeground() {
        Logger.print("emitAppMovedToForeground")
        appEvents.onNext(AppInForeground)
    }

    /**
     * No log line; the caller's AppInstallationEvent goes out unchanged.
     */
    fun emitAppInstallation(installationEvent: AppInstallationEvent) {
        appEvents.onNext(installationEvent)
    }

    fun emitTopicStateChangedFromSystem(topicID: String, topicEnabled: Boolean) {
        Logger.print("emitTopicStateChangedFromSystem")
        appEvents.onNext(NotificationTopicChangedAfterReturningFromSystem(topicID, topicEnabled))
    }

    /**
     * Logs both the describe output for the source and its link, then wraps the source in
     * AppOpenedEvent.
     */
    fun emitAppOpened(openSourceData: LinkSource) {
        Logger.print("emitAppOpened source: ${describe(openSourceData)} link: ${openSourceData.link}")
        appEvents.onNext(AppOpenedEvent(openSourceData))
    }

    fun emitLinkOpened(url: String, origin: String, target: String) {
        Logger.print("emitLinkOpened")
        appEvents.onNext(LinkOpenedEvent(url, origin, target))
    }

    /**
     * Pushes the caller's TrackerStarted object itself; only its sessionId is logged.
     */
    fun emitTrackerStarted(trackerStarted: TrackerStarted) {
        Logger.print("TrackerStarted sessionId:${trackerStarted.sessionId}")
        appEvents.onNext(trackerStarted)
    }

    fun emitAppStateChanged(appStateChangedEvent: AppStateChangedEvent) {
        Logger.print("emitAppStateChanged: $appStateChangedEvent")
        appEvents.onNext(appStateChangedEvent)
    }

    /**
     * Sends the Uri as LinkOpenedBriveLin, unlike emitOpenAdUrl's OpenBriveLinUrl, so a listener
     * that matches on one type does not see the other.
     */
    fun emitLinkOpenedAd(uri: Uri) {
        Logger.print("emitLinkOpenedAd")
        appEvents.onNext(LinkOpenedBriveLin(uri))
    }

    fun emitTriggeredEvent(id: String) {
        Logger.print("TriggeredEvent id:$id")
        appEvents.onNext(TriggeredEvent(id))
    }

    fun emitArticleSearchQuery(text: String) {
        Logger.print("emitArticleSearchQuery")
        appEvents.onNext(ArticleSearchQueryEvent(text))
    }

    fun emitLoadPostContent(selfLink: String) {
        Logger.print("emitLoadPostContent")
        feedEvents.onNext(LoadContentRequest(selfLink))
    }

    fun emitUserConsentChanged(advertising: String, philanthropy: String) {
        Logger.print("emitUserConsentChanged")
        appEvents.onNext(UserConsentChanged(advertising, philanthropy))
    }

    /**
     * Audio start and stop events go to the card stream, apart from the sticky audio events on
     * stickyCynoVel.
     */
    fun emitAudioStarted(event: AudioStartedEvent) {
        Logger.print("emitAudioStarted:${event}")
        cardEvents.onNext(event)
    }

    fun emitLoadPostContentFailed(selfLink: String) {
        Logger.print("emitLoadPostContentFailed")
        feedEvents.onNext(LoadContentRequestFailed(selfLink))
    }

    fun emitVerticalVideoClosed() {
        Logger.print("emitVerticalVideoClosed")
        stickyCynoVel.onNext(VerticalVideoClosed)
    }

    fun emitAudioStopped(event: AudioStoppedEvent) {
        Logger.print("emitAudioStopped:${event}")
        cardEvents.onNext(event)
    }

    /**
     * tag only shapes the log line; the event carries isSuccessful itself, so false yields
     * LoginFinished(source, false) and a log ending in failure.
     */
    fun emitLoginClosed(source: LoginSource, isSuccessful: Boolean) {
        val tag = if (isSuccessful) "success" else "failure"
        Logger.print("emitLoginClosed from $source with $tag")
        loginEvents.onNext(LoginFinished(source, isSuccessful))
    }

    fun emitVerticalVideoInformationScreen() {
        Logger.print("emitVerticalVideoInformationScreen")
        appEvents.onNext(VerticalVideoInformationScreen)
    }

    fun emitAudioUserStarted() {
        Logger.print("emitAudioUserStarted")
        cardEvents.onNext(AudioUserStartedEvent)
    }

    /**
     * Goes to the app stream with no log line, so loginFlow listeners never see it; they see
     * LoginFinished from emitLoginClosed instead.
     */
    fun emitLoginSuccess(source: LoginSource) {
        appEvents.onNext(LoginSuccess(source))
    }

    fun emitVerticalVideoInformationScreenTapped() {
        Logger.print("emitVerticalVideoInformationScreenTapped")
        appEvents.onNext(VerticalVideoInformationScreenTapped)
    }

    fun emitAudioUserStopped() {
        Logger.print("emitAudioUserStopped")
        cardEvents.onNext(AudioUserStoppedEvent)
    }

    fun emitLogout() {
        Logger.print("emitLogout")
        loginEvents.onNext(Logout)
    }

    /**
     * The list may hold null entries; neither the entries nor initialOpenIndex is checked against
     * the list here.
     */
    fun emitVerticalVideoOpened(postLights: List<PostLight?>, initialOpenIndex: Int) {
        Logger.print("emitVerticalVideoOpened")
        stickyCynoVel.onNext(VerticalVideoOpened(postLights, initialOpenIndex))
    }

    fun emitBannerDismissed(placementId: String) {
        Logger.print("emitBannerDismissedEvent (placementId: $placementId")
        appEvents.onNext(BannerDismissedEvent(placementId))
    }

    fun emitMailTo(linkOpenedOrigin: LinkOrigin, actionTargetModel: Action) {
        Logger.print("emitMailTo")
        appEvents.onNext(MailToAction(linkOpenedOrigin, actionTargetModel))
    }

    /**
     * Posts on the sticky stream like the other vertical video open events, while the vertical
     * video screen open and close events use the fullscreen stream.
     */
    fun emitVerticalVideoOpenedFromDeeplink(video: EmbeddedModel) {
        Logger.print("emitVerticalVideoOpenedFromDeeplink")
        stickyCynoVel.onNext(VerticalVideoOpenedFromDeeplink(video))
    }

    fun emitBlockChanged(blockChanged: BlockFeedType) {
        Logger.print("emitBlockChanged blockChanged:$blockChanged")
        feedEvents.onNext(blockChanged)
    }

    fun emitMenuFeedVisible() {
        Logger.print("emitMenuFeedVisible")
        feedEvents.onNext(MenuFeedIsVisible)
    }

    fun emitVerticalVideoScreenClosed() {
        Logger.print("emitVerticalVideoScreenClosed")
        fullscreenEvents.onNext(VerticalVideoScreenClosed)
    }

    fun emitBookmarkAction(bookmark: BookmarkModel, bookmarkState: BookmarkState) {
        Logger.print("BookmarkActionEvent")
        appEvents.onNext(BookmarkActionEvent(bookmark, bookmarkState))
    }

    /**
     * SpaceMenuOpened goes to the feed stream with the open origin and donation flag as given.
     */
    fun emitMenuOpened(source: OpenOrigin, isDonationActivated: Boolean) {
        Logger.print("emitMenuOpened")
        feedEvents.onNext(SpaceMenuOpened(source, isDonationActivated))
    }

    fun emitVerticalVideoScreenOpened() {
        Logger.print("emitVerticalVideoScreenOpened")
        fullscreenEvents.onNext(VerticalVideoScreenOpened)
    }

    fun emitBookmarkAdded(articleId: String) {
        Logger.print("emitBookmarkAdded:$articleId")
        appEvents.onNext(BookmarkAdded(articleId))
    }

    /**
     * FilterChanged carries the colour int and the Typeface object as given; only the name is
     * logged.
     */
    fun emitNewFilters(id: String, name: String, sectionColor: Int, typeface: Typeface) {
        Logger.print("emitNewFilters filterChanged:$name")
        feedEvents.onNext(FilterChanged(id, name, sectionColor, typeface))
    }

    /**
     * Both carousel values may be null and pass into the event as they are.
     */
    fun emitVerticalVideoShownAfterSwipe(carouselId: String?, carouselPosition: Int?) {
        Logger.print("emitVerticalVideoShownAfterSwipe")
        stickyCynoVel.onNext(VerticalVideoShownAfterSwipe(carouselId, carouselPosition))
    }

    fun emitBookmarkAddedRequiringLogin() {
        Logger.print("emitBookmarkAddedRequiringLoggin")
        appEvents.onNext(BookmarkAddedRequiringLoggin)
    }

    fun emitFeedNewsVisible() {
        Logger.print("emitFeedNewsVisible")
        feedEvents.onNext(NewsFeedIsVisible)
    }

    /**
     * Carries the View the close came from; this one needs a non-null View, while
     * emitVideoFullscreenOpen accepts null.
     */
    fun emitVideoFullscreenClose(source: View) {
        Logger.print("emitVideoFullscreenClose")
        fullscreenEvents.onNext(VideoFullscreenClose(source))
    }

    fun emitBookmarkClicked(bookmark: BookmarkModel) {
        Logger.print("emitBookmarkClicked $bookmark")
        appEvents.onNext(BookmarkClicked(bookmark))
    }

    fun emitNewsletterOpened(url: String) {
        Logger.print("emitNewsletterOpened")
        appEvents.onNext(NewsletterOpened(url))
    }

    fun emitVideoFullscreenOpen(view: View?) {
        Logger.print("emitVideoFullscreenOpen")
        fullscreenEvents.onNext(VideoFullscreenOpen(view))
    }

    fun emitFeedBookmarkVisible() {
        Logger.print("emitFeedBookmarkVisible")
        feedEvents.onNext(BookmarkFeedIsVisible)
    }

    fun emitNotificationCenterOpened(screenName: String, source: EntrySource) {
        Logger.print("emitNotificationCenterOpened")
        appEvents.onNext(NotificationCenterOpened(screenName, source))
    }

    /**
     * Video play and stop events, like audio ones, are caller-built objects pushed unchanged on
     * the card stream.
     */
    fun emitVideoPlayed(event: VideoPlayedEvent) {
        Logger.print("emitVideoPlayed:${event}")
        cardEvents.onNext(event)
    }

    fun emitBookmarkRemoved(uid: String) {
        Logger.print("emitBookmarkRemoved $uid")
        appEvents.onNext(BookmarkRemoved(uid))
    }

    fun emitNotificationChanged(source: NotificationSource) {
        Logger.print("emitNotificationChanged")
        appEvents.onNext(NotificationChanged(source))
    }

    fun emitVideoStop(event: VideoStopEvent) {
        Logger.print("emitVideoStop:${event}")
        cardEvents.onNext(event)
    }

    /**
     * CardCloseRequest takes a non-null cause, while CardClosed in emitCardClosed accepts a null
     * cause.
     */
    fun emitCardCloseRequest(cardCloseDirection: SwipeDirection, cause: AnalyticsEvent) {
        Logger.print("emitCardCloseRequest cardCloseDirection:$cardCloseDirection cause:$cause")
        cardEvents.onNext(CardCloseRequest(cardCloseDirection, cause))
    }

    /**
     * The caller's topic list passes into NotificationCenterMigrationSuccess as given.
     */
    fun emitNotificationMigrationSuccess(allTopics: List<NotificationTopic>) {
        Logger.print("emitNotificationMigrationSuccess")
        appEvents.onNext(NotificationCenterMigrationSuccess(allTopics))
    }

    fun emitCardClosed(id: String, cause: AnalyticsEvent?, isEngaged: Boolean) {
        Logger.print("emitCardClosed")
        cardEvents.onNext(CardClosed(id, cause, isEngaged))
    }
    /**
     * Pushes the single NotificationsSystemTapped object, so repeated taps reach listeners as
     * identical events.
     */
    fun emitNotificationsSystemsTapped() {
        Logger.print("emitNotificationsSystemsTapped")
        appEvents.onNext(NotificationsSystemTapped)
    }
}
