/*
 * Listens to an app-wide event bus for the Home activity and turns feed, card, global, login and
 * media events into calls on card navigation, navigation rules, vertical video, photo and activity
 * helpers. The object registers itself as a lifecycle observer on creation. In onCreate it opens
 * long-lived subscriptions through the delegated SubscribeBridge, plus a media flow collection in
 * the activity's lifecycleScope. onStart and onStop add and clear a separate login subscription,
 * so requests to start the login screen are acted on only while the activity is started. onDestroy
 * disposes the bridge subscriptions and cancels this object's own coroutine scope. Deep-link
 * navigation first closes the open card for some routes, then opens the destination and records
 * the link opening.
 */
package app.home

import inline.actions.Action
import inline.actions.InlineActionHandler
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsEvent
import jalvero.tordeno.base.PostLight
import app.analytics2.ScreenSection
import app.analytics2.SwipeDirection
import app.carddetail.photo.CardPhotoController
import app.feed5.NavigationBusinessRule
import app.game.data.GameProgressLocalDataSource
import app.home2.HomeCardNavigator
import app.home2.LinkActionHandler
import app.home2.VerticalVideoController
import app.subscription.SubscriptionButtonViewModel
import content.ContentContext
import app.deeplink3.DeepLinkResolver
import app.links.LinkOpenHandler
import app.links.LinkOpenTarget
import app.links.LinkOrigin
import logging.Logger
import signin.ui.EntrySource
import signin.ui.LoginFlow
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.reflect.KClass
import tordeno.di.VideoContainerListener
import rx.bridge.SubscribeBridge
import verticalvideo.VerticalVideoRoute.VerticalVideoScreen
import io.reactivex.rxjava3.disposables.CompositeDisposable
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.BookmarkAddedRequiringLoggin
import jalvero.tordeno.base.BookmarkClicked
import jalvero.tordeno.base.BookmarkRemoved
import jalvero.tordeno.base.CardCloseRequest
import jalvero.tordeno.base.CardClosed
import jalvero.tordeno.base.CardEvent
import jalvero.tordeno.base.CardPhotoClicked
import jalvero.tordeno.base.DynamicButtonTapped
import jalvero.tordeno.base.FeedCollectionItemClicked
import jalvero.tordeno.base.FeedDataChanged
import jalvero.tordeno.base.FeedEvent
import jalvero.tordeno.base.FeedItemClicked
import jalvero.tordeno.base.GlobalEvent
import jalvero.tordeno.base.LoginEvent
import jalvero.tordeno.base.LoginFinished
import jalvero.tordeno.base.LoginSuccess
import jalvero.tordeno.base.Logout
import jalvero.tordeno.base.MailToAction
import jalvero.tordeno.base.MediaEvent
import jalvero.tordeno.base.NavigateToDeeplink
import jalvero.tordeno.base.NewsFeedReselected
import jalvero.tordeno.base.OpenContextualFeedAction
import jalvero.tordeno.base.OpenContextualFeedAction.ScreenOrigin
import jalvero.tordeno.base.OpenMultipleCards
import jalvero.tordeno.base.PhotoFullscreenAnimationEnded
import jalvero.tordeno.base.PhotoFullscreenCloseRequest
import jalvero.tordeno.base.ResumeReadingStory
import jalvero.tordeno.base.SectionSearchOpenRequest
import jalvero.tordeno.base.ShareClicked
import jalvero.tordeno.base.StartArticleSearchScreen
import jalvero.tordeno.base.StartLoginActivity
import jalvero.tordeno.base.StartOSSettingsActivity
import jalvero.tordeno.base.SubscriptionToTopicNotification
import jalvero.tordeno.base.VerticalVideoClosed
import jalvero.tordeno.base.VerticalVideoOpened
import jalvero.tordeno.base.VerticalVideoOpenedFromDeeplink
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.deeplink.FeedGamesNavigationDO
import jalvero.tordeno.base.deeplink.NavigationDO
import jalvero.tordeno.base.deeplink.NotificationCenterCategoryNavigationDO
import jalvero.tordeno.base.deeplink.OpenArchiveDO
import jalvero.tordeno.base.deeplink.SectionNavigationDO
import jalvero.tordeno.base.deeplink.ShowcaseCarouselNavigationDO
import jalvero.tordeno.base.deeplink.SimpleRouteDO
import jalvero.tordeno.media.video.ui.VideoViewContainerFrameLayout
import jalvero.starship.core.network.dataobject.SubscriptionButtonDO

/**
 * Routes the feed, card, global, login and media events of the Home screen.
 */
class HomeEventCoordinator(
    private val disposer: SubscribeBridge,
    private val navigationDirector: AppEventBus,
    private val homeActivity: HomeActivity,
    private val cardInteractionDelegate: HomeCardNavigator,
    private val actionDelegate: LinkActionHandler,
    private val tordenoContextProvider: TordenoContextProvider,
    private val navigationBusinessRule: NavigationBusinessRule,
    private val cardPhotoController: CardPhotoController,
    private val loginUseCase: LoginFlow,
    private val linkOpenedAnalyticsHelper: LinkOpenHandler,
    private val notificationDelegate: SubscriptionButtonViewModel,
    private val gameArchivesLocalDataSource: GameProgressLocalDataSource,
    private val verticalVideoInteractionDelegate: VerticalVideoController,
    private val openStoryFromURIDelegate: DeepLinkResolver,
    private val globalEventDelegate: HomeEventListener
) : VideoContainerListener,
    InlineActionHandler,
    SubscribeBridge by disposer,
    DefaultLifecycleObserver,
    DeepLinkResolver,
    CoroutineScope by CoroutineScope(SupervisorJob()) {

    private var errorCallback: ((Throwable) -> Unit)? = null

    /**
     * Holds only the login subscription added in onStart. onStop calls clear rather than dispose,
     * so the same container can take a new subscription on the next start without piling up
     * duplicates.
     */
    private val disposables = CompositeDisposable()

    init {
        // Lifecycle registration brings a newly added observer up to the owner's current state, so
        // onCreate and onStart still run here if the activity has already passed them.
        homeActivity.lifecycle.addObserver(this)
    }

    /**
     * Overrides the dispatcher member of the delegated SubscribeBridge with this class's own
     * errorCallback, so the value comes from here rather than from disposer.
     */
    override val dispatcher: ((Throwable) -> Unit)?
        get() = errorCallback

    override fun onVideoContainerReady(smallVideoViewContainer: VideoViewContainerFrameLayout) {
        Logger.printer.debug("onCardVideoClicked")
        // Hands the small video container straight to the card navigator.
        cardInteractionDelegate.attachSmallVideo(smallVideoViewContainer)
    }

    override fun dispatch(actionTargetModel: Action, origin: KClass<*>) {
        Logger.printer.debug("onActionClicked")
        // The origin argument is not used; every action is handled with LinkOrigin.ArticleOrigin.
        actionDelegate.handleAction(LinkOrigin.ArticleOrigin, actionTargetModel)
    }

    // region DeepLinkResolver
    override suspend fun resolveLink(
        deeplinkOrigin: LinkOrigin,
        uri: Uri,
        contentContext: ContentContext,
        standalone: Boolean
    ) {
        // Pure forwarding: this class implements DeepLinkResolver by passing all four arguments
        // unchanged, which lets handleCardEvent call resolveLink on itself.
        openStoryFromURIDelegate.resolveLink(
            deeplinkOrigin,
            uri,
            contentContext,
            standalone
        )
    }
    // endregion DeepLinkResolver

    // region LifecycleObserver
    override fun onCreate(owner: LifecycleOwner) {
        // Each bus stream is filtered with a type check, so values of other event types are
        // dropped silently while stream errors are only logged. These subscriptions go through the
        // delegated SubscribeBridge and stay active until dispose() in onDestroy.
        navigationDirector.feedObservable.subscribeObservable(
            { logEventError(it) },
            { if (it is FeedEvent) handleFeedEvent(it) }
        )
        navigationDirector.cardObservable.subscribeObservable(
            { logEventError(it) },
            { if (it is CardEvent) handleCardEvent(it) }
        )
        navigationDirector.appObservable.subscribeObservable(
            { logEventError(it) },
            { if (it is GlobalEvent) handleGlobalEvent(it) }
        )
        // The login stream is also subscribed in onStart; this subscription clears archives for
        // the whole lifetime, while the onStart one only reacts to login-screen requests while the
        // activity is started.
        navigationDirector.loginObservable.subscribeObservable(
            { logEventError(it) },
            { loginEvent ->
                // Clears the game archives when the user logs out or a login finishes.
                if (loginEvent is Logout || loginEvent is LoginFinished) {
                    // Runs on this coordinator's scope with the IO dispatcher so storage work
                    // stays off the main thread; onDestroy cancels any clear still pending.
                    launch(Dispatchers.IO) {
                        gameArchivesLocalDataSource.clearArchives()
                    }
                }
            }
        )
        // Collected in the activity's lifecycleScope rather than this object's scope, so
        // collection stops when the activity's lifecycle is destroyed, independently of
        // coroutineContext.cancel().
        homeActivity.lifecycleScope.launch {
            navigationDirector.stickyAudioFlow.collect {
                if (it is MediaEvent) handleMediaEvent(it)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Ends every subscription opened in onCreate via the bridge, then cancels the
        // SupervisorJob so pending IO work such as archive clearing or link resolving is cancelled
        // too.
        dispose()
        coroutineContext.cancel()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Uses RxJava's subscribe(onNext, onError) order, the reverse of the subscribeObservable
        // calls above; the disposable is kept in disposables so onStop can end it.
        navigationDirector.loginObservable
            .subscribe(
                { if (it is LoginEvent) handleLoginEvent(it) },
                { logEventError(it) }
            ).addTo(disposables)
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }
    // endregion LifecycleObserver

    fun hasOpenCard() = cardInteractionDelegate.onBackPressed()

    /**
     * Requests closing the top card downwards.
     */
    private fun dismissNavigation() {
        // Direction and analytics cause are fixed: always DOWN with NAVIGATION_CONTEXT.
        navigationDirector.emitCardCloseRequest(SwipeDirection.DOWN, AnalyticsEvent.NAVIGATION_CONTEXT)
    }

    private fun handleMediaEvent(it: MediaEvent) {
        when (it) {
            is VerticalVideoOpened -> verticalVideoInteractionDelegate.run {
                Logger.printer.debug("received VerticalVideoOpened event $it")
                val listScreens = mutableListOf<VerticalVideoScreen>().apply {
                    // Only PostLight items whose verticalVideo is non-null become screens, each
                    // keeping its carousel position and id; for three items where the second has
                    // no video, two screens are built.
                    it.postLights.filterIsInstance<PostLight>().forEach { postLight ->
                        postLight.verticalVideo?.run {
                            val screen = VerticalVideoScreen(this, postLight.carouselPosition, postLight.carouselId)
                            add(screen)
                        }
                    }
                }
                // initialOpenIndex is passed unchanged to showVerticalVideo.
                showVerticalVideo(listScreens, it.initialOpenIndex)
            }
            is VerticalVideoOpenedFromDeeplink -> verticalVideoInteractionDelegate.run {
                Logger.printer.debug("received VerticalVideoOpenedFromDeeplink event $it")
                val verticalVideo = it.verticalVideo
                // A deep-linked video has no carousel, so position and id are null and the single
                // screen opens at index 0.
                val screen = VerticalVideoScreen(verticalVideo, null, null)

                showVerticalVideo(listOf(screen), 0, false)
            }
            is VerticalVideoClosed -> verticalVideoInteractionDelegate.run {
                Logger.printer.debug("received VerticalVideoClosed event $it")
                hideVerticalVideo()
            }
        }
    }

    private fun openContextualFeed(action: OpenContextualFeedAction) {
        homeActivity.openContextualFeed(action)
    }

    private fun closeNavigationForRoute(ndo: NavigationDO) {
        // Without an open card there is nothing to close, so every route returns here.
        if (!tordenoContextProvider.hasCard()) return
        // Only these route types close the top card first; routes such as PROFILE, SETTINGS, MENU
        // or NOTIFICATION_CENTER open with the card left in place.
        if (ndo is ShowcaseCarouselNavigationDO ||
            ndo is SectionNavigationDO ||
            ndo is FeedGamesNavigationDO ||
            ndo is OpenArchiveDO ||
            ndo == SimpleRouteDO.FEED ||
            ndo == SimpleRouteDO.BOOKMARK ||
            ndo == SimpleRouteDO.FEED_GAMES ||
            ndo == SimpleRouteDO.SHOWCASE
        ) {
            dismissNavigation()
        }
    }

    fun resetFeed() {
        // The rule's feed is cleared before the reset is emitted, so listeners of the reset event
        // act after the clear.
        navigationBusinessRule.clearFeed()
        navigationDirector.emitFeedReset()
    }

    fun openArticleSearch() {
        globalEventDelegate.openArticleSearch()
    }

    fun openSectionSearch() {
        globalEventDelegate.openSubsectionSearch()
    }

    private fun openMenu() {
        navigationBusinessRule.openMenu(showHint = true)
    }

    private fun openSection(sectionNavigation: SectionNavigationDO) {
        navigationBusinessRule.openSection(
            sectionNavigation.sectionId,
            analyticsOrigin = ScreenOrigin.DEEPLINK
        )
    }

    private fun handleSearchRequest(entrySource: EntrySource) {
        // After a LoginSuccess, article search opens only when the login was started from SEARCH;
        // other sources do nothing here.
        if (entrySource == EntrySource.SEARCH) {
            openArticleSearch()
        }
    }

    fun handleSubscriptionTopic(subscription: SubscriptionButtonDO) {
        notificationDelegate.handleSubscriptionDeeplink(subscription)
    }

    /**
     * Dismisses all cards and opens the news feed unless it is already shown.
     * Does nothing while the application is booting.
     */
    private fun reselectCurrentSection() {
        val state = tordenoContextProvider.state
        if (state is ApplicationState.Booting) return
        // Any state other than Main yields a null feedType, which differs from NEWS_FEED, so the
        // news feed is opened in that case too.
        val feedType =
            (state as? ApplicationState.Main)?.context?.feedType
        cardInteractionDelegate.dismissAllCards()
        // Cards are dismissed whatever the section; openNewsFeed is skipped only when the news
        // feed is already the current feed type.
        if (feedType != ScreenSection.NEWS_FEED) {
            navigationBusinessRule.openNewsFeed()
        }
    }

    private fun logEventError(throwable: Throwable) {
        Logger.printer.error(throwable)
    }

    private fun filterItemsByCategory(
        areaClicked: String?,
        items: List<PostLight>,
    ): List<PostLight> {
        // Only return items that are related to the area.
        val results = mutableListOf<PostLight>()
        // Comparison uses ==, so a null areaClicked matches items whose sectionId is null.
        // Example: sections A, B, A with areaClicked A give two items; areaClicked C matches none,
        // so all three are returned.
        items.forEach {
            if (it.sectionId == areaClicked) {
                results.add(it)
            }
        }

        // If no item matches, return the full items list.
        return if (results.isEmpty()) {
            items
        } else {
            results
        }
    }

    /**  Determines where the global [GlobalEvent] should be routed. */
    private fun handleGlobalEvent(event: GlobalEvent) {
        // Bookmark, share, search and settings events go to the HomeEventListener; unlisted event
        // types fall to else and are ignored.
        when (event) {
            is BookmarkClicked -> {
                handleBookmarkClicked(event)
            }
            is BookmarkRemoved -> {
                handleBookmarkRemoved(event)
            }
            is BookmarkAddedRequiringLoggin -> {
                handleBookmarkAddedRequiringLogin(event)
            }
            is ShareClicked -> handleShareClicked(event)
            is StartArticleSearchScreen -> openArticleSearch()
            is SectionSearchOpenRequest -> openSectionSearch()
            is StartOSSettingsActivity -> openOsSettings()
            is NavigateToDeeplink -> {
                handleNavigateToDeeplink(event)
            }
            is LoginSuccess -> handleSearchRequest(event.source)
            is DynamicButtonTapped -> homeActivity.restartWithAction(event.actionTargetModel)
            is SubscriptionToTopicNotification -> handleSubscriptionTopic(event.subscriptionInfo)
            is OpenContextualFeedAction -> openContextualFeed(event)
            is MailToAction -> actionDelegate.handleAction(
                event.linkOpenedOrigin, event.actionTargetModel
            )
            else -> Unit
        }
    }

    private fun handleLoginEvent(loginEvent: LoginEvent) {
        // Only StartLoginActivity starts the login flow, and only while the onStart subscription
        // is active.
        if (loginEvent is StartLoginActivity) {
            loginUseCase.login(homeActivity, loginEvent.source)
        }
    }

    private fun handleNavigateToDeeplink(event: NavigateToDeeplink): Boolean {
        // Destructuring relies on the declaration order of NavigateToDeeplink's properties:
        // origin, navigation object, then url.
        val (linkOpenedOrigin, ndo, url) = event
        // The card is closed before the destination is opened.
        closeNavigationForRoute(ndo)

        when (ndo) {
            is SectionNavigationDO -> {
                openSection(ndo)
            }
            is ShowcaseCarouselNavigationDO -> {
                navigationBusinessRule.openShowcaseCarousel(ndo.carouselId)
            }
            is NotificationCenterCategoryNavigationDO -> {
                navigationBusinessRule.openNotificationCategory(ndo.categoryId)
            }
            is OpenArchiveDO -> {
                navigationBusinessRule.openArchive(
                    ndo.parameters.gameType,
                    ndo.parameters.gameProgress
                )
            }
            is FeedGamesNavigationDO -> {
                navigationBusinessRule.openFeedGames(ndo.carouselId)
            }
            SimpleRouteDO.PROFILE -> {
                navigationBusinessRule.openProfile()
            }
            SimpleRouteDO.SETTINGS -> {
                navigationBusinessRule.openSettings()
            }
            SimpleRouteDO.BOOKMARK -> {
                navigationBusinessRule.openBookmarks()
            }
            SimpleRouteDO.SHOWCASE -> {
                navigationBusinessRule.openShowcase()
            }
            SimpleRouteDO.FEED_GAMES -> {
                navigationBusinessRule.openGames()
            }
            SimpleRouteDO.NOTIFICATION_CENTER -> {
                navigationBusinessRule.openNotificationCenter()
            }
            SimpleRouteDO.MENU, SimpleRouteDO.FEED_SECTION_MENU -> {
                openMenu()
            }
            SimpleRouteDO.FEED -> {
                // If the news feed is already shown, a reselect event is emitted instead of
                // reopening it; any other feed type, or a non-Main state, dismisses all cards and
                // opens the news feed.
                when ((tordenoContextProvider.state as? ApplicationState.Main)?.context?.feedType) {
                    ScreenSection.NEWS_FEED -> {
                        navigationDirector.emitTabFeedReselected(NewsFeedReselected)
                    }
                    else -> reselectCurrentSection()
                }
            }
            // DEFAULT returns false before the link-open call, so no opening is recorded for it;
            // the caller in handleGlobalEvent ignores the Boolean.
            SimpleRouteDO.DEFAULT -> {
                return false
            }

        }
        // Every route that reaches this point is recorded as an INTERNAL link opening with the
        // event's origin and url, and the method returns true.
        linkOpenedAnalyticsHelper.openLink(linkOpenedOrigin, LinkOpenTarget.INTERNAL, url)
        return true
    }

    /** Opens the OS settings of the app. */
    fun openOsSettings() {
        globalEventDelegate.openAppSettings()
    }

    /**
     * Dispatches the [FeedEvent] to its rightful function.
     */
    private fun handleFeedEvent(feedEvent: FeedEvent) {
        when (feedEvent) {
            is FeedItemClicked -> {
                Logger.printer.debug("received FeedItemClicked ${feedEvent::class.java.simpleName}")

                // Non-PostLight items are dropped before filtering by the clicked area, so the
                // index below refers to the filtered list passed to showCards.
                val sanitizedItems =
                    filterItemsByCategory(feedEvent.areaClicked, feedEvent.items.filterIsInstance<PostLight>())
                // An item with a null feedPositionId never matches. If nothing matches,
                // indexOfFirst gives -1 and that value is passed to showCards as it is.
                val clickedPosition = sanitizedItems.indexOfFirst {
                    it.feedPositionId?.equals(feedEvent.feedPositionId) ?: false
                }
                cardInteractionDelegate.showCards(clickedPosition, sanitizedItems)
            }
            is FeedCollectionItemClicked -> {
                Logger.printer.debug("received FeedThematicItemClicked $feedEvent")

                val sanitizedItems =
                    filterItemsByCategory(feedEvent.areaClicked, feedEvent.items.filterIsInstance<PostLight>())

                // Find the item that owns the UID.
                val clickedItemIndex = sanitizedItems.indexOfFirst { postLight ->
                    postLight.uid == feedEvent.uidItem
                }

                // As above, a uid that matches no item gives -1.
                cardInteractionDelegate.showCards(clickedItemIndex, sanitizedItems)
            }
            is FeedDataChanged -> {
                Logger.printer.debug("received FeedDataChanged ${feedEvent::class.java.simpleName}")
                // Unlike the click cases, the updated items are passed unfiltered.
                cardInteractionDelegate.updateStories(feedEvent.items)
            }
        }
    }

    private fun handleCardEvent(cardEvent: CardEvent) {
        when (cardEvent) {
            is ResumeReadingStory -> {
                // The first postLight must exist and be a PostLight; first() throws on an empty
                // list and the cast throws on another type. The url is parsed once for the log and
                // again for the call.
                Logger.printer.info("Resume the article ${Uri.parse((cardEvent.postLights.first() as PostLight).url)}")
                // resolveLink is a suspend function, so it runs in this coordinator's own
                // scope. Its SupervisorJob keeps one failing job from cancelling the others.
                launch(Dispatchers.IO) {
                    // Resolved as a standalone-false LinkContext request with the event's origin.
                    resolveLink(
                        cardEvent.linkOpenedOrigin,
                        Uri.parse((cardEvent.postLights.first() as PostLight).url),
                        ContentContext.LinkContext,
                        false
                    )
                }
            }
            is OpenMultipleCards -> {
                Logger.printer.debug("received OpenMultipleCards event $cardEvent")

                cardInteractionDelegate.showStandaloneStory(
                    index = cardEvent.initialOpenIndex,
                    postLights = cardEvent.postLights.filterIsInstance<PostLight?>(),
                    linkOpenedOrigin = cardEvent.linkOpenedOrigin,
                    openMethod = cardEvent.openMethod,
                    navigationHeader = cardEvent.cardHeader
                )
            }
            is CardCloseRequest -> {
                Logger.printer.debug("received CardCloseRequest event $cardEvent")

                cardInteractionDelegate.dismissTopCard(cardEvent.cardCloseDirection, cardEvent.cause)
            }
            is CardClosed -> {
                // CardClosed is only logged; no state changes here.
                Logger.printer.debug("received CardClosed event $cardEvent")
            }
            is CardPhotoClicked -> {
                Logger.printer.debug("received CardPhotoClicked event $cardEvent - ${cardEvent.clickedView} - ${cardEvent.selectedImageUrl}")

                cardInteractionDelegate.showPhotoFullscreen(
                    tag = cardEvent.tag,
                    clickedPhoto = cardEvent.module,
                    photoLights = cardEvent.photoLights,
                    selectedPhotoUrl = cardEvent.selectedImageUrl,
                    clickedView = cardEvent.clickedView
                )
            }
            is PhotoFullscreenCloseRequest -> {
                Logger.printer.debug("received PhotoFullscreenCloseRequest event $cardEvent")

                // Closing full-screen photos takes two events: the close request goes to the photo
                // controller, and PhotoFullscreenAnimationEnded later lets the card navigator
                // close the view for that tag.
                cardPhotoController.closeFullscreen()
            }
            is PhotoFullscreenAnimationEnded -> {
                Logger.printer.debug("received PhotoFullscreenAnimationEnded event $cardEvent")
                cardInteractionDelegate.closePhotoFullscreen(cardEvent.tag)
            }
        }
    }

    /**
     * Delegates to the activity's recreate, which rebuilds it and runs its lifecycle again,
     * re-triggering this observer's callbacks.
     */
    fun recreateHomeActivity() = homeActivity.recreate()

    fun resetCardState() {
        // Resetting card state means asking the card navigator to update its visibility.
        cardInteractionDelegate.updateVisibility()
    }

    /**
     * Answers with the card navigator's hasMultipleStacks result.
     */
    fun isCardVideoPlaying() = cardInteractionDelegate.hasMultipleStacks()

    /**
     * This handler and the three after it pass their event unchanged to the HomeEventListener;
     * handleGlobalEvent calls them, and they are public so other code can as well.
     */
    fun handleBookmarkClicked(event: BookmarkClicked) {
        globalEventDelegate.onBookmarkClicked(event)
    }

    fun handleBookmarkAddedRequiringLogin(event: BookmarkAddedRequiringLoggin) {
        globalEventDelegate.onBookmarkAddedRequiringLoggin(event)
    }

    fun handleBookmarkRemoved(event: BookmarkRemoved) {
        globalEventDelegate.onBookmarkRemoved(event)
    }

    fun handleShareClicked(event: ShareClicked) {
        globalEventDelegate.onShareClicked(event)
    }

}
