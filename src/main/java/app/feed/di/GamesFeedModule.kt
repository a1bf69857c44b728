/*
 * Supplies the games feed screen's objects: the fragment, a scroll tracker, a seen-post tracker,
 * the toolbar controller and the presenter. The module keeps no fields, so each builder that
 * constructs something returns a new instance per call. The presenter reads the seen-post helper
 * back from the given FeedAdapter and casts it to PostSeenTracker, so that adapter must hold one
 * or the cast throws. The GamesFeed passed in is both the presenter's data source and, through
 * createFeedDataProvider, the FeedDataBinding.
 */
package app.feed.di

import app.analytics2.ScreenSection
import app.feed.presenter.BookmarkFeedContract
import app.feed.presenter.FeedDataBinding
import app.feed.seen.FeedNavigationBinder
import app.feed.seen.PostSeenTracker
import app.feed.seen.ScrollHolderTracker
import app.feed.toolbar.FeedToolbarController
import app.feed5.SupportToolbarContainerController
import dispatch.Dispatchers
import feed.presenter.FeedPresenter
import feed.presenter.FeedStateHelper
import feed.ui.adapter.FeedAdapter
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import jalvero.tordeno.feed.game.ui.GamesFeedFragment
import jalvero.tordeno.feed.ui.BaseFeedFragment
import rx.bridge.SubscribeBridge
import showcase.FeatureFlagChecker
import app.games.feed.GamesFeed

/** What the games feed fragment is given: its presenter, trackers and toolbar, over the app's [GamesFeed]. */
class GamesFeedModule {

    /**
     * Typed as BaseFeedFragment<*, *>, the type createFragmentAdapter and createRefreshController
     * take; the toolbar and presenter builders ask for GamesFeedFragment instead.
     */
    fun createFragment(): BaseFeedFragment<*, *> = GamesFeedFragment()

    /**
     * Yields a ScrollHolderTracker bound to the given fragment.
     */
    fun createFragmentAdapter(fragment: BaseFeedFragment<*, *>) = ScrollHolderTracker(fragment)

    /**
     * Builds a PostSeenTracker. The fragment goes in third, before contextProvider, so the
     * constructor's arguments do not follow this method's parameter order.
     */
    fun createRefreshController(
        disposer: SubscribeBridge,
        remoteConfigurationValues: RemoteConfigurationValuesHelper,
        contextProvider: TordenoContextProvider,
        timeService: DayWindowChecker,
        fragment: BaseFeedFragment<*, *>
    ) = PostSeenTracker(
        disposer,
        remoteConfigurationValues,
        fragment,
        contextProvider,
        timeService
    )

    /**
     * Passes its five arguments, in the same order, straight to FeedToolbarController.
     */
    fun createToolbarController(
        disposer: SubscribeBridge,
        supportToolbarContainerController: SupportToolbarContainerController,
        contextProvider: TordenoContextProvider,
        navigationDirector: AppEventBus,
        fragment: GamesFeedFragment
    ) = FeedToolbarController(
        disposer,
        supportToolbarContainerController,
        contextProvider,
        navigationDirector,
        fragment
    )

    /** The news feed's presenter, its seen posts reported under the GAMES section. */
    fun createFeedPresenter(
        fragment: GamesFeedFragment,
        feedAdapter: FeedAdapter,
        navigationDirector: AppEventBus,
        feedStateHelper: FeedStateHelper,
        tordenoContextProvider: TordenoContextProvider,
        feedDataSource: GamesFeed,
        timeService: DayWindowChecker,
        schedulerProvider: Dispatchers,
        enabledFeatureConfigurationUseCase: FeatureFlagChecker
    ): FeedPresenter = FeedPresenter(
        FeedNavigationBinder(
            navigationDirector,
            feedAdapter.getPostSeenHelper() as PostSeenTracker,
            ScreenSection.GAMES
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

    /** Bound to null: the games feed has no BookmarkFeedContract. */
    fun createOptionalDelegate(): BookmarkFeedContract? = null

    /** The same GamesFeed instance serves as FeedDataBinding. */
    fun createFeedDataProvider(gamesFeed: GamesFeed): FeedDataBinding = gamesFeed
}
