/*
 * Shows the news feed inside the shared feed fragment base and places a modal bottom sheet over
 * it, driven by LannedexPresenter's UI state. onCreateView applies the toolbar layout and inflates
 * the feed content into the view the base returns. onViewCreated defers all setup through
 * runWhenUnfrozen, which then fills a Compose view and attaches a scroll listener to the feed
 * list. The sheet appears only when the presenter asks for it and the feed view model is not fast
 * loading. Rx subscriptions are routed to a SubscribeBridgeImpl delegate.
 */
package jalvero.tordeno.feed.news

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.ViewLifecycle
import app.date.DateDisplayFactory
import resources.ContextualFeedViewIds
import app.feed.lannedex.LannedexDimensions
import app.feed.lannedex.getDefaultDimensions
import app.feed.lannedex.LannedexPresenter
import lannedex.ModalLannedex
import flashnewsui.LannedexViewModel
import javax.inject.Inject
import app.newsfeed.NewsFeedViewModel
import newsfeed.NewsFeedLayouts
import jalvero.tordeno.base.FeedReselectedEvent
import jalvero.tordeno.base.NewsFeedReselected
import jalvero.tordeno.base.NewsFeedSelected
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.feed.ui.BaseFeedFragment
import rx.bridge.SubscribeBridge
import rx.bridge.SubscribeBridgeImpl
import app.feed.scroll.FeedScrollAttacher
import app.toolbar.FeedToolbarPresenter
import app.toolbar.ToolbarNavigator
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

open class NewsFeedFragment : BaseFeedFragment<NewsFeedViewModel, ToolbarNavigator>(),
    SubscribeBridge
{
    @Inject
    lateinit var messageController: LannedexPresenter

    @Inject
    lateinit var baseService: PreferenceServiceImpl

    // Registered as a view listener in onAttach and removed in onDetach, so it must be injected
    // before onAttach runs.
    @Inject
    lateinit var newsToolbarController: FeedToolbarPresenter

    @Inject
    lateinit var fragmentHelper: FragmentActivity

    @Inject
    lateinit var feedScrollEngagementBusinessRule: FeedScrollAttacher

    @Inject
    lateinit var dateDisplayDelegateFactory: DateDisplayFactory

    // Holds the subscriptions created through the three subscribe overrides below; dispose
    // forwards to it.
    private val delegate = SubscribeBridgeImpl()

    override fun <T : Any> Maybe<T>.subscribeMaybe(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable {
        // Inside with(delegate) the delegate is the innermost receiver, so its extension is
        // resolved and this override does not call itself.
        return with(delegate) { this@subscribeMaybe.subscribeMaybe(onError, onSuccess) }
    }

    override fun <T : Any> Observable<T>.subscribeObservable(onError: (Throwable) -> Unit, onNext: (T) -> Unit): Disposable {
        return with(delegate) { this@subscribeObservable.subscribeObservable(onError, onNext) }
    }

    override fun <T : Any> Single<T>.subscribeSingle(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable {
        return with(delegate) { this@subscribeSingle.subscribeSingle(onError, onSuccess) }
    }

    override fun dispose() {
        return delegate.dispose()
    }

    // Reselecting this tab is reported as NewsFeedReselected.
    override val reselectedEvent: FeedReselectedEvent
        get() = NewsFeedReselected

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewGroup {
        toolbarContainerController.applyLayout(NewsFeedLayouts.toolbarLayout)
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // Passing true attaches the content layout directly to the ViewGroup built by the base
            // class.
            inflater.inflate(NewsFeedLayouts.contentLayout, it, true)
        }
    }

    override fun onActiveChanged(active: Boolean) {
        super.onActiveChanged(active)
        // Only a change to active emits NewsFeedSelected; becoming inactive emits nothing here.
        if (active) {
            navigationDirector.emitFeedSelected(NewsFeedSelected)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the feed view model does not implement
        // ViewLifecycle.Listener.
        addViewListener(feedViewModel as ViewLifecycle.Listener)
        addViewListener(newsToolbarController)
    }

    override fun onDestroyView() {
        // The listener is detached before super.onDestroyView while the view still exists; if no
        // RecyclerView is found, nothing is detached.
        view?.findViewById<RecyclerView>(ContextualFeedViewIds.feedRecyclerView)?.let {
            feedScrollEngagementBusinessRule.detachScrollListener(it)
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        removeViewListener(newsToolbarController)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Because super.onViewCreated is called inside setupViewContent, the base class setup is
        // deferred along with everything else until runWhenUnfrozen runs the block.
        runWhenUnfrozen {
            setupViewContent(view, savedInstanceState)
        }
    }

    private fun setupViewContent(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new LannedexViewModel is created from the factory each time the view is set up.
        val flaslnewsViewModel: LannedexViewModel = feedViewModelFactory.create(LannedexViewModel::class.java)

        view.findViewById<ComposeView>(ContextualFeedViewIds.lannedexComposeView).setContent {
            composeRootContent(flaslnewsViewModel)
        }

        view.findViewById<RecyclerView>(ContextualFeedViewIds.feedRecyclerView)?.let {
            // Pairs with detachScrollListener in onDestroyView.
            feedScrollEngagementBusinessRule.attachScrollListener(it)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun composeRootContent(flaslnewsViewModel: LannedexViewModel) {
        // Collecting as State recomposes this content whenever the presenter publishes a new UI
        // state.
        val uiState = messageController.uiState.collectAsState()
        // These casts require feedViewModel to be a NewsFeedViewModel; any other type throws
        // ClassCastException.
        val isFeedFastLoading = (feedViewModel as NewsFeedViewModel).loadingStateFlow.collectAsState()

        val rollupVisible = uiState.value.shouldDisplayLannedex

        // Keyed on rollupVisible, the effect reruns only when that flag changes, so
        // navigateToPreviousScreen is called on each switch to true, and on first composition if
        // it already starts true.
        LaunchedEffect(rollupVisible) {
            if (rollupVisible) {
                (feedViewModel as NewsFeedViewModel).navigateToPreviousScreen()
            }
        }

        // While the feed is fast loading, no sheet is shown even if a lannedex should be
        // displayed.
        if (uiState.value.shouldDisplayLannedex && !isFeedFastLoading.value) {
            // Rebuilt only when the displayed message changes
            val messageViewModel = remember(uiState.value.messageModel.id) {
                // The view model reflects the message held in the state when its id first appears;
                // later state changes with the same id reuse it.
                flaslnewsViewModel.forMessage(dateDisplayDelegateFactory, uiState.value.messageModel)
            }

            val sheetState = rememberModalBottomSheetState(true) {
                // skipPartiallyExpanded is true, and refusing a change to Hidden keeps the sheet
                // from being dismissed by user gestures.
                it != SheetValue.Hidden
            }

            // Components inside ModalLannedex read LannedexDimensions.defaultDimensions() through
            // getDefaultDimensions().
            CompositionLocalProvider(getDefaultDimensions() provides LannedexDimensions.defaultDimensions()) {
                composeMessages(sheetState, messageViewModel, uiState)
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun composeMessages(
        sheetState: SheetState,
        messageViewModel: LannedexViewModel,
        uiState: State<LannedexPresenter.UiState>,
    ) {
        // The trailing callback handed to ModalLannedex calls startLoadingAndNavigate on the feed
        // view model, which must be a NewsFeedViewModel for the cast to succeed.
        ModalLannedex(sheetState, uiState.value, messageViewModel) {
            (feedViewModel as NewsFeedViewModel).startLoadingAndNavigate()
        }
    }
}
