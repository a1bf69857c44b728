/*
 * Factory methods that wire up the search results screen from dependencies passed in by the
 * caller. They build a toolbar host, a scroll tracker and a post-seen tracker, a toolbar
 * controller, the fragment, a SearchFeedModel data source, and a FeedPresenter that combines them.
 * provideSearchFeedService yields the FeedRepository type that provideSearchFeedDataSource takes.
 * provideFeedPresenter yields the PostSeenTracker type that the presenter expects to get from the
 * adapter.
 */
package app.search.di

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.braze.BrazeManager2
import app.feed.assembler.FeedAssembler
import app.feed.search.SearchFeedModel
import app.feed.search.SearchFeedModelAssemblerConfigurator
import app.feed.seen.FeedNavigationBinder
import app.feed.seen.PostSeenTracker
import app.feed.seen.ScrollHolderTracker
import app.feed.toolbar.FeedToolbarController
import app.feed.presenter.BookmarkFeedContract
import app.feed.presenter.FeedDataBinding
import feed.presenter.FeedStateHelper
import app.feed.presenter.NoPlaceholder
import feed.presenter.FeedPresenter
import app.analytics2.ScreenSection
import app.feed5.SupportToolbarContainerController
import app.feed5.NavigationBusinessRule
import app.feed2.FeedCache
import app.feed6.FeedRepository
import app.userdata.UrlParameterInjector
import com.google.gson.Gson
import dispatch.Dispatchers
import feed.search.viewmodel.MainToolbarHost
import feed.ui.adapter.FeedAdapter
import app.garvonia.GarvoniaService
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import jalvero.tordeno.feed.search.ui.SearchResultFragment
import jalvero.tordeno.feed.ui.BaseFeedFragment
import rx.bridge.SubscribeBridge
import search.feed.cache.SearchFeedRepositoryImpl

open class SearchFeedModule {

    fun provideNavigationController(
        activity: FragmentActivity,
        navigationBusinessRule: NavigationBusinessRule,
        toolbarContainerController: SupportToolbarContainerController,
    ): MainToolbarHost =
        MainToolbarHost(activity, navigationBusinessRule, toolbarContainerController)

    fun provideFeedFragmentHelper(fragment: BaseFeedFragment<*, *>) = ScrollHolderTracker(fragment)

    /**
     * The first argument is a FeedNavigationBinder tagged with ScreenSection.SEARCH. The fragment,
     * adapter and services follow in the presenter's constructor order, and the last argument is
     * always null.
     */
    fun provideSearchResultPresenter(
        fragment: SearchResultFragment,
        feedAdapter: FeedAdapter,
        navigationDirector: AppEventBus,
        feedStateHelper: FeedStateHelper,
        tordenoContextProvider: TordenoContextProvider,
        feedDataSource: FeedDataBinding,
        timeService: DayWindowChecker,
        schedulerProvider: Dispatchers
    ) = FeedPresenter(
        FeedNavigationBinder(
            navigationDirector,
            feedAdapter.getPostSeenHelper() as PostSeenTracker,
            ScreenSection.SEARCH,
        ),
        fragment,
        feedAdapter,
        navigationDirector,
        feedStateHelper,
        tordenoContextProvider,
        feedDataSource,
        timeService,
        schedulerProvider,
        null
    )

    /**
     * Returns a PostSeenTracker, not a presenter. It is bound to the given fragment and uses the
     * subscription bridge, remote configuration values, context provider and day-window checker.
     */
    fun provideFeedPresenter(
        disposer: SubscribeBridge,
        remoteConfigurationValues: RemoteConfigurationValuesHelper,
        contextProvider: TordenoContextProvider,
        timeService: DayWindowChecker,
        fragment: BaseFeedFragment<*, *>
    ): PostSeenTracker = PostSeenTracker(
        disposer,
        remoteConfigurationValues,
        fragment,
        contextProvider,
        timeService
    )

    /**
     * Builds a FeedToolbarController for the search fragment, sharing the same support toolbar
     * container controller and event bus.
     */
    fun provideSupportToolbarController(
        disposer: SubscribeBridge,
        supportToolbarContainerController: SupportToolbarContainerController,
        contextProvider: TordenoContextProvider,
        navigationDirector: AppEventBus,
        fragment: SearchResultFragment
    ): FeedToolbarController = FeedToolbarController(
        disposer, supportToolbarContainerController,
        contextProvider, navigationDirector, fragment
    )

    /**
     * Always returns null, so the search screen gets no BookmarkFeedContract.
     */
    fun provideEmptyFeedDataSource(): BookmarkFeedContract? = null

    /**
     * Each call creates a new SearchResultFragment, typed as the generic base feed fragment.
     */
    fun provideFeedFragment(): BaseFeedFragment<*, *> = SearchResultFragment()

    fun provideSearchFeedDataSource(
        service: FeedRepository,
        feedModelAssembler: FeedAssembler,
        searchFeedModelAssemblerConfigurator: SearchFeedModelAssemblerConfigurator,
        tordenoContextProvider: TordenoContextProvider,
        timeService: DayWindowChecker,
        postStatusService: FeedCache,
        customerEngagementService: BrazeManager2,
        garvoniaService: GarvoniaService,
        userMetaDataUseCase: UrlParameterInjector,
    ): FeedDataBinding =
        SearchFeedModel(
            searchFeedModelAssemblerConfigurator, service, feedModelAssembler,
            tordenoContextProvider, timeService, postStatusService,
            customerEngagementService, garvoniaService, NoPlaceholder, SearchFeedModel.DEFAULT_PAGE_SIZE,
            userMetaDataUseCase
        )

    /**
     * Internal, so visible only within the Kotlin module. It wraps SearchFeedRepositoryImpl,
     * together with the context and Gson, into a FeedRepository.
     */
    internal fun provideSearchFeedService(
        context: Context,
        gson: Gson,
        service: SearchFeedRepositoryImpl
    ): FeedRepository = FeedRepository(context, gson, service)
}
