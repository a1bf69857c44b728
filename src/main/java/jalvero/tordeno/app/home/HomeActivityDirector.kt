/*
 * Routes home-screen navigation events from the NavigationDirector streams to the collaborator
 * that acts on them. Feed and card events go mostly to cardInteractionDelegate. Global events
 * trigger bookmark, share, search, OS settings, deep link and login follow-ups, and login events
 * start the login flow. The director registers itself as a lifecycle observer of homeActivity when
 * it is built. onCreate subscribes to the feed, card and global streams, onStart and onStop attach
 * and clear the login stream, and onDestroy calls disposeAll and cancels the coroutine scope.
 * Action clicks and card video clicks are forwarded to actionDelegate and cardInteractionDelegate.
 */
package jalvero.tordeno.app.home

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import et.LoginPrompt
import fo.ActionOrigin
import h40.ActionItem
import hs.ActionDelegate
import hs.CardInteractionDelegate
import sections.SectionRepository
import kotlin.coroutines.CoroutineContext
import lv.CardVideoListener
import jalvero.tordeno.base.BookmarkClicked
import jalvero.tordeno.base.BookmarkRemoved
import jalvero.tordeno.base.CardCloseRequest
import jalvero.tordeno.base.CardClosed
import jalvero.tordeno.base.CardEvent
import jalvero.tordeno.base.CardPhotoClicked
import jalvero.tordeno.base.FeedDataChanged
import jalvero.tordeno.base.FeedEvent
import jalvero.tordeno.base.FeedItemClicked
import jalvero.tordeno.base.GlobalEvent
import jalvero.tordeno.base.LoginEvent
import jalvero.tordeno.base.LoginSuccess
import jalvero.tordeno.base.NavigateToDeeplink
import jalvero.tordeno.base.NavigationDirector
import jalvero.tordeno.base.NewsFeedReselected
import jalvero.tordeno.base.OpenMultipleCards
import jalvero.tordeno.base.PhotoFullscreenAnimationEnded
import jalvero.tordeno.base.PhotoFullscreenCloseRequest
import jalvero.tordeno.base.ResumeReadingStory
import jalvero.tordeno.base.SectionSearchOpenRequest
import jalvero.tordeno.base.ShareClicked
import jalvero.tordeno.base.StartArticleSearchScreen
import jalvero.tordeno.base.StartLoginActivity
import jalvero.tordeno.base.StartOSSettingsActivity
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.deeplink.NavigationDO
import jalvero.tordeno.base.deeplink.SectionNavigationDO
import jalvero.tordeno.base.deeplink.ShowcaseCarouselNavigationDO
import jalvero.tordeno.base.deeplink.SimpleRouteDO
import jalvero.tordeno.media.video.ui.VideoViewContainerFrameLayout
import ct.ArticleSearchNavigationController
import ct.SubsectionSearchNavigationController
import fv.BookmarkLoginBusinessRule
import p40.CardPhotoController
import pt.PageType
import qu.ShareController
import rt.LinkOpenedAnalyticsHelper
import rt.LinkOpenedOrigin
import rt.LinkType
import s50.Disposer
import su.LoginSuccessSource
import app.login.LoginUseCase
import uu.NavigationBusinessRule
import w40.ActionClickListener
import w40.ActionTargetModel
import yu.DeepLinkSource
import ls.OpenStoryFromUriDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

/**
 * Disposer members are forwarded to disposer and OpenStoryFromUriDelegate members to
 * openStoryFromURIDelegate. Because the class is itself a CoroutineScope, a bare launch inside it
 * runs in coroutineScope's context.
 */
class HomeActivityDirector(// A disposer shared among all disposable components used in the director.
        private val disposer: Disposer, private val navigationDirector: NavigationDirector, private val shareController: ShareController, private val homeActivity: HomeActivity, private val cardInteractionDelegate: CardInteractionDelegate, private val actionDelegate: ActionDelegate, private val tordenoContextProvider: TordenoContextProvider, private val bookmarkLoginBusinessRule: BookmarkLoginBusinessRule, private val subsectionSearchNavigationController: SubsectionSearchNavigationController, private val articleSearchNavigationController: ArticleSearchNavigationController, private val navigationBusinessRule: NavigationBusinessRule, private val cardPhotoController: CardPhotoController, private val loginUseCase: LoginUseCase, private val sectionRepository: SectionRepository, private val linkOpenedAnalyticsHelper: LinkOpenedAnalyticsHelper, private val openStoryFromURIDelegate: OpenStoryFromUriDelegate) : CardVideoListener, ActionClickListener, Disposer by disposer, DefaultLifecycleObserver, OpenStoryFromUriDelegate by openStoryFromURIDelegate, CoroutineScope {
    /**
     * Declared here, so this property takes precedence over the delegated one for the same member;
     * it starts as null.
     */
    override var urlCallback: ((url: String) -> Unit)? = null

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings. No dispatcher
     * is set, so each launch names its own, as the ResumeReadingStory branch does with
     * Dispatchers.Main.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob())
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    // A composite disposable that gather all the subscriptions made to the navigator.
    private val compositeDisposable = CompositeDisposable()

    /**
     * androidx addObserver replays lifecycle events up to the owner's current state, so onCreate
     * still runs if the activity is already created when the director is built.
     */
    init {
        homeActivity.lifecycle.addObserver(this)
    }

    /**
     * Open a deep link destination. Returns false when the destination is the default route.
     */
    private fun openDeepLink(origin: LinkOpenedOrigin, destination: NavigationDO, url: String): Boolean {
        // The when is a statement. Every handled branch falls through to the analytics call below,
        // and only DEFAULT returns early without logging.
        when (destination) {
            is SectionNavigationDO -> {
                // If no section has this id, findSection yields null and nothing is reset or
                // selected, but the link is still logged as opened.
                val section = sectionRepository.findSection(destination.sectionId)
                section?.let {
                    // resetSectionState runs first so the news feed page is shown and the latest
                    // card interaction is cleared before the found section becomes selected.
                    resetSectionState()
                    sectionRepository.selectSection(it)
                }
            }
            is ShowcaseCarouselNavigationDO -> navigationBusinessRule.openShowcaseCarousel(destination.carouselId)
            SimpleRouteDO.PROFILE -> navigationBusinessRule.openProfile()
            SimpleRouteDO.SETTINGS -> navigationBusinessRule.openSettings()
            SimpleRouteDO.TRENDING_DAILY -> navigationBusinessRule.openTrendingDaily()
            SimpleRouteDO.TRENDING_WEEKLY -> navigationBusinessRule.openTrendingWeekly()
            SimpleRouteDO.BOOKMARK -> navigationBusinessRule.openBookmarks()
            SimpleRouteDO.SHOWCASE -> navigationBusinessRule.openShowcase()
            SimpleRouteDO.FEED_SECTION_MENU -> {
                resetSectionState()
                homeActivity.sectionMenuController.open()
            }
            SimpleRouteDO.FEED -> {
                // The page type is read only from a Main state. For Booting or any other state it
                // is null, which takes the else branch.
                val currentPageType = (tordenoContextProvider.applicationState as? ApplicationState.Main)?.currentPage?.pageType
                // Tapping a feed link while already on the news feed posts a reselect event
                // instead of navigating. From any other page, resetSectionState moves to the feed.
                if (currentPageType == PageType.NEWS_FEED) {
                    navigationDirector.postEvent(NewsFeedReselected)
                } else {
                    resetSectionState()
                }
            }
            SimpleRouteDO.DEFAULT -> return false
        }

        // The link is always recorded as INTERNAL, whatever origin it came from.
        linkOpenedAnalyticsHelper.logLinkOpened(origin, LinkType.INTERNAL, url)
        return true
    }

    private fun handleLoginSuccess(source: LoginSuccessSource) {
        // SEARCH is the only source acted on here. It resumes the article search that prompted the
        // login.
        when (source) {
            LoginSuccessSource.SEARCH -> openArticleSearch()
        }
    }

    private fun logEventError(e: Throwable) {
        Timber.e(e)
    }

    private fun resetSectionState() {
        val appState = tordenoContextProvider.applicationState
        // While booting nothing is reset. The interaction is not cleared and no navigation
        // happens.
        if (appState is ApplicationState.Booting) return

        // For Main the current page type is used. For any non-Booting, non-Main state this is
        // null, so openNewsFeed is still called below.
        val currentPageType = (appState as? ApplicationState.Main)?.currentPage?.pageType

        // Clear the latest card interaction if exist
        cardInteractionDelegate.clearLatestInteraction()

        // Skipping openNewsFeed when it is already showing avoids re-opening the current page. For
        // example, on the bookmarks page the type is not NEWS_FEED, so the news feed is opened.
        if (currentPageType != PageType.NEWS_FEED) {
            navigationBusinessRule.openNewsFeed()
        }
    }

    private fun handleBookmarkAdded(event: BookmarkClicked) {
        Timber.v("received bookmark added event $event")

        // The login prompt is shown to logged-out users, and addBookmark below is called whether
        // or not the prompt appeared.
        if (isLoggedOut()) {
            LoginPrompt.show(homeActivity)
        }
        bookmarkLoginBusinessRule.addBookmark(event.bookmark)
    }

    private fun handleBookmarkRemoved(event: BookmarkRemoved) {
        Timber.v("received bookmark removed event $event")
        bookmarkLoginBusinessRule.removeBookmark(event.bookmark)
    }

    private fun handleShareClicked(event: ShareClicked) {
        shareController.share(event.content)
    }

    private fun openArticleSearch() {
        articleSearchNavigationController.open()
    }

    private fun openSectionSearch() {
        subsectionSearchNavigationController.open()
    }

    private fun isLoggedOut(): Boolean {
        // Logged out is defined only as the application state not reporting a login, and it is
        // read fresh on each call.
        return !tordenoContextProvider.applicationState.isLoggedIn()
    }

    private fun openAppSettings() {
        // The "package:" URI with this app's package name opens the system app details screen for
        // this app rather than the general settings.
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + homeActivity.packageName)).also {
            homeActivity.startActivity(it)
        }
    }

    private fun handleCardEvent(event: CardEvent) {
        when (event) {
            is ResumeReadingStory -> {
                // Only the first story of the list is used. first() throws on an empty list.
                Timber.w("Resume the article ${Uri.parse(event.stories.first().url)}")
                // Opening the story is launched on the main dispatcher in this director's scope,
                // so it is cancelled if onDestroy runs before it completes.
                launch(Dispatchers.Main) {
                    // Direct source and shouldFormatToSharingUri = false pass the story URL on as
                    // stored, without turning it into a sharing URI.
                    openStoryFromUri(linkOpenedOrigin = event.origin, uri = Uri.parse(event.stories.first().url), deepLinkSource = DeepLinkSource.Direct, shouldFormatToSharingUri = false)
                }
            }
            is OpenMultipleCards -> {
                Timber.v("received OpenMultipleCards event $event")
                cardInteractionDelegate.openMultipleCards(event.cards, event.position, event.origin, event.transitionView, event.source)
            }
            is CardCloseRequest -> {
                Timber.v("received CardCloseRequest event $event")
                cardInteractionDelegate.closeCard(event.card, event.animated)
            }
            is CardClosed -> {
                // A closed card is only logged. Closing itself was requested through
                // CardCloseRequest.
                Timber.v("received CardClosed event $event")
            }
            is CardPhotoClicked -> {
                Timber.v("received CardPhotoClicked event $event - ${event.view} - ${event.photoUrl}")
                cardInteractionDelegate.openPhoto(event.story, event.photos, event.position, event.photoUrl, event.view)
            }
            is PhotoFullscreenCloseRequest -> {
                Timber.v("received PhotoFullscreenCloseRequest event $event")
                cardPhotoController.closeFullscreenPhoto()
            }
            is PhotoFullscreenAnimationEnded -> {
                Timber.v("received PhotoFullscreenAnimationEnded event $event")
                cardInteractionDelegate.onPhotoFullscreenAnimationEnded(event.photoView)
            }
        }
    }

    private fun handleFeedEvent(feedEvent: FeedEvent) {
        when (feedEvent) {
            is FeedItemClicked -> {
                Timber.v("received FeedItemClicked ${feedEvent.javaClass.simpleName}")
                // The card's position is the index of the first item whose non-null id equals
                // itemId. If none matches, indexOfFirst gives -1, and that value is passed to
                // openCard as is.
                val position = feedEvent.items.indexOfFirst {
                    val id = it.id
                    id != null && id == feedEvent.itemId
                }
                cardInteractionDelegate.openCard(position, feedEvent.items)
            }
            is FeedDataChanged -> {
                Timber.v("received FeedDataChanged ${feedEvent.javaClass.simpleName}")
                cardInteractionDelegate.updateFeedData(feedEvent.items)
            }
        }
    }

    private fun handleGlobalEvent(globalEvent: GlobalEvent) {
        when (globalEvent) {
            is BookmarkClicked -> handleBookmarkAdded(globalEvent)
            is BookmarkRemoved -> handleBookmarkRemoved(globalEvent)
            is ShareClicked -> handleShareClicked(globalEvent)
            is StartArticleSearchScreen -> openArticleSearch()
            is SectionSearchOpenRequest -> openSectionSearch()
            is StartOSSettingsActivity -> openAppSettings()
            is NavigateToDeeplink -> openDeepLink(globalEvent.origin, globalEvent.navigation, globalEvent.url)
            is LoginSuccess -> handleLoginSuccess(globalEvent.source)
        }
    }

    private fun handleLoginEvent(loginEvent: LoginEvent) {
        when (loginEvent) {
            is StartLoginActivity -> loginUseCase.startLogin(homeActivity, loginEvent.source)
        }
    }

    fun clearCardInteractions() {
        cardInteractionDelegate.clearInteractions()
    }

    fun hasActiveCardInteraction(): Boolean {
        return cardInteractionDelegate.hasActiveInteraction()
    }

    fun refreshNavigation() {
        navigationBusinessRule.refreshNavigation()
    }

    /****************************************************************************
     ***                           Initialisation                             ***
     ***************************************************************************/

    override fun onCreate(owner: LifecycleOwner) {
        // These three streams are subscribed once per creation and are not added to
        // compositeDisposable, so onStop leaves them in place.
        navigationDirector.feedObservable.subscribe(this::logEventError, this::handleFeedEvent)

        navigationDirector.cardObservable.subscribe(this::logEventError, this::handleCardEvent)

        navigationDirector.getGlobalEvents().subscribe(this::logEventError, this::handleGlobalEvent)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // disposeAll comes from the delegated Disposer. The scope is cancelled afterwards so a
        // pending story open does not outlive the activity.
        disposeAll()
        coroutineScope.cancel()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The login stream is subscribed only between onStart and onStop. Login events arriving
        // while the activity is stopped are not handled by this subscription.
        navigationDirector.loginObservable
                        .subscribe(this::handleLoginEvent, this::logEventError)
                        .addTo(compositeDisposable)
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear disposes the subscriptions but keeps the container usable, so the next onStart can
        // add a new login subscription. dispose would make it reject later additions.
        compositeDisposable.clear()
    }

    /****************************************************************************
     ***                           ActionClickListener                        ***
     ***************************************************************************/

    override fun onActionClicked(item: ActionTargetModel, origin: ActionOrigin<out ActionItem>) {
        Timber.v("onActionClicked")
        // The origin argument is not forwarded. Every action click is reported to actionDelegate
        // as LinkOpenedOrigin.Action.
        actionDelegate.handleAction(LinkOpenedOrigin.Action, item)
    }

    /****************************************************************************
     ***                           CardVideoListener                          ***
     ***************************************************************************/

    override fun onCardVideoClicked(videoViewContainer: VideoViewContainerFrameLayout) {
        Timber.v("onCardVideoClicked")
        // The video container view is handed straight to cardInteractionDelegate, which opens the
        // video from it.
        cardInteractionDelegate.openVideo(videoViewContainer)
    }
}
