/*
 * Keeps the feed state of one web post item and turns clicks on it into throttled deeplink
 * navigation. bindModel maps a WebPostItem into a FeedState and builds the PostWebViewClient,
 * whose click callback is onWebPostClicked. That callback reads the post text through composed
 * lenses, parses it as a Uri and sends it to the throttling sink, which hands it to handleLink.
 * Two coroutines launched in init also write the shared MutableStateFlow, one on forced feed
 * refreshes and one when isUnselectedHome changes.
 */
package ad.feed

import android.net.Uri
import app.analytics2.FeedItemSeenData
import app.analytics2.ScreenSection
import app.android.IntentFactory
import app.article.WebPostItem
import app.events.EventSink
import app.feed.mapping2.WebPostItemMapper
import app.feed.player.Post
import app.feed.viewmodel.FeedEventListener
import app.links.LinkOrigin
import clicks.ClickDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.flow.filter
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.FeedForceRefreshed
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.context.isUnselectedHome
import jalvero.tordeno.base.deeplink.DeeplinkHandler
import jalvero.tordeno.feed.list.articles.web.PostWebViewClient
import jalvero.tordeno.feed.list.articles.web.PostWebViewClientFactory

/**
 * The delegated scope is built from the given dispatcher, and both init coroutines run in it.
 */
class WebPostFeedViewModel(
    dispatcher: CoroutineDispatcher,
    private val urlController: DeeplinkHandler,
    private val webPostItemModelMapper: WebPostItemMapper,
    private val contextProvider: TordenoContextProvider,
    private val navigationDirector: AppEventBus,
    eventThrottleDelegateFactory: EventSink.Factory,
    private val webViewClientFactory: PostWebViewClientFactory
) : FeedEventListener, CoroutineScope by CoroutineScope(dispatcher) {

    sealed class LinkHandler {

        data class CustomTabLinkHandler(
            val callback: () -> Unit
        ) : LinkHandler()

        object HtmlLinkHandler : LinkHandler() {
            override fun toString(): String = "HTMLLinkHandler"
        }
    }

    private val clickDispatcher = ClickDispatcher(dispatcher)

    data class FeedState(
        val displayInformation: Post.WebPost,
        val feedForeground: Boolean,
        val blockName: String,
        val kind: String,
        val feedItemPosition: Int,
        val webViewNeedsRefresh: Boolean = false,
        val systemInDarkTheme: Boolean = false
    ) {

        override fun toString(): String =
            "State(displayInformation=$displayInformation, isFeedForeground=$feedForeground, " +
                    "blockName=$blockName, kind=$kind, " +
                    "feedItemPosition=$feedItemPosition, webViewNeedsRefresh=$webViewNeedsRefresh, " +
                    "isSystemInDarkTheme=$systemInDarkTheme)"

        // Empty companion that serves as receiver for the FeedState.Companion builders declared
        // below.
        companion object
    }

    /**
     * The handler casts each payload to Uri; onWebPostClicked is the only sender here and always
     * sends a Uri.
     */
    private val eventThrottle = eventThrottleDelegateFactory.createHandler (
            handleEvent = { handleLink(it as Uri) }
    )

    /**
     * The flow holds a placeholder value from the start, so readers get a state even before
     * bindModel runs.
     */
    private val feedState = MutableStateFlow(FeedState.initialFeedState()) // Provide initial state
    val feedStateFlow = feedState.asStateFlow()
    /**
     * Assigned only in bindModel; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var webViewClient: PostWebViewClient

    init {
        launch {
            // Filter keeps only FeedForceRefreshed events and the map casts them. produceIn turns
            // the flow into a channel owned by this coroutine, and each received event reapplies
            // the display options.
            navigationDirector.feedFlow
                .filter { it is FeedForceRefreshed }
                .map { it as FeedForceRefreshed }
                .produceIn(this)
                .consumeEach {
                    applyDisplayOptions()
                }
        }

        launch {
            // distinctUntilChanged stops an unchanged isUnselectedHome result from rewriting the
            // state. collectLatest then stores each new value through visibleLens.
            contextProvider.scopeJob
                .map { appState ->
                    appState.isUnselectedHome()
                }
                .distinctUntilChanged()
                .collectLatest { visible ->
                    feedState.value = FeedState.visibleLens.set(feedStateFlow.value, visible)
                }
        }
    }

    /**
     * Replaces the client and the whole state, so feedForeground goes back to false and
     * webViewNeedsRefresh to its default false.
     */
    fun bindModel(model: WebPostItem, systemInDarkTheme: Boolean) {

        webViewClient = webViewClientFactory.createClient(
            model.webViewData.clickHandled,
            onWebPostClicked = ::onWebPostClicked
        )

        feedState.value = FeedState.buildFeedState(
            webPost = model,
            systemInDarkTheme = systemInDarkTheme,
            webPostMapper = webPostItemModelMapper
        )
    }

    override fun onFeedItemSeen(feedType: ScreenSection) {
        // Reads one snapshot so every analytics field comes from the same state.
        val value = feedStateFlow.value
        val feedItemSeenData = FeedItemSeenData(
            itemId = value.displayInformation.key,
            feedType = feedType,
            blockName = value.blockName,
            type = value.kind,
            feedPostIndex = value.feedItemPosition
        )

        navigationDirector.emitFeedItemSeen(feedItemSeenData)
    }

    fun onDetach() = Unit

    private fun applyDisplayOptions() {
        // Stores the negation through enabledLens; for example, webViewNeedsRefresh false writes
        // true.
        val needsRefresh = feedState.value.webViewNeedsRefresh
        val options = FeedState.enabledLens.set(feedStateFlow.value, !needsRefresh)
        feedState.value = options
    }

    private fun FeedState.Companion.buildFeedState(
        webPost: WebPostItem,
        systemInDarkTheme: Boolean,
        webPostMapper: WebPostItemMapper
    ): FeedState {
        // Maps the item for the NEWS_FEED section at the item's rank.
        val displayInformation = webPostMapper(
            webPost,
            ScreenSection.NEWS_FEED,
            webPost.rank
        )

        return FeedState(
            displayInformation,
            feedForeground = false,
            blockName = webPost.blockName,
            kind = webPost.kind,
            feedItemPosition = webPost.position,
            systemInDarkTheme = systemInDarkTheme
        )
    }

    private fun FeedState.Companion.initialFeedState(): FeedState {
        // Placeholder values stay until bindModel: an empty post, a blank blockName and position
        // -1.
        return FeedState(
            displayInformation = Post.WebPost.emptyPost,
            feedForeground = false,
            blockName = "",
            kind = "webPost",
            feedItemPosition = -1,
            systemInDarkTheme = false
        )
    }

    private fun handleLink(url: Uri) {
        // The intent built from the Uri goes to the deeplink handler tagged with WebPostOrigin.
        val intent = IntentFactory.create(url)
        urlController.handleDeeplink(LinkOrigin.WebPostOrigin, intent, true)
    }

    fun onWebPostClicked() {
        // Null or blank text gives null, so nothing is sent; a value of "  " is dropped this way.
        // Any other text is parsed with Uri.parse.
        val webPostHtml = FeedState.displayInformationLens
            .compose(Post.WebPost.webPostDataLens)
            .compose(Post.WebPost.WebPostData.textLens)
            .get(feedStateFlow.value)
            .takeUnless { it.isNullOrBlank() }
            ?.let(Uri::parse)

        webPostHtml?.let {
            eventThrottle.send(it)
        }
    }
}
