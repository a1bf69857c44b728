/*
 * Builds the objects that make up the bookmark feed screen: its fragment, presenter, seen-post and
 * scroll trackers, and toolbar controller. Each provide method constructs a fresh instance from
 * the arguments it is handed, and the module keeps no state of its own. The fragment from
 * provideBookmarkFragment is typed as BaseFeedFragment, the type the scroll and seen-post trackers
 * accept, while the presenter and toolbar controller take the concrete BookmarkFragment.
 */
package app.bookmark3

import app.analytics2.ScreenSection
import feed.presenter.FeedPresenter
import feed.presenter.FeedStateHelper
import app.feed.seen.FeedNavigationBinder
import app.feed.seen.PostSeenTracker
import app.feed.seen.ScrollHolderTracker
import app.feed.toolbar.FeedToolbarController
import app.feed5.SupportToolbarContainerController
import dispatch.Dispatchers
import rx.bridge.SubscribeBridge
import feed.bookmark2.BookmarkFeedPresenter
import feed.ui.adapter.FeedAdapter
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import jalvero.tordeno.feed.bookmark.ui.BookmarkFragment
import jalvero.tordeno.feed.ui.BaseFeedFragment
import showcase.FeatureFlagChecker

class BookmarkFeedModule {
    fun provideScrollHolderTracker(fragment: BaseFeedFragment): ScrollHolderTracker =
        ScrollHolderTracker(fragment)

    fun provideFeedPresenter(
        fragment: BookmarkFragment,
        feedAdapter: FeedAdapter,
        navigationDirector: AppEventBus,
        feedStateHelper: FeedStateHelper,
        tordenoContextProvider: TordenoContextProvider,
        feedDataSource: BookmarkFeedPresenter,
        timeService: DayWindowChecker,
        schedulerProvider: Dispatchers,
        foundationFeedDataSource: app.bookmarks.feed.BookmarkFeedPresenter,
        enabledFeatureConfigurationUseCase: FeatureFlagChecker,
    ): FeedPresenter {
        // The binder is given the event bus and the adapter's own postSeenHelper and is tagged
        // with ScreenSection.BOOKMARK, so it shares seen-post state with the adapter rather than
        // holding a separate helper.
        val navigationHelper = FeedNavigationBinder(navigationDirector, feedAdapter.postSeenHelper, ScreenSection.BOOKMARK)
        val presenter = feedDataSource
        // Arguments are positional, so their order must match the FeedPresenter constructor: the
        // feed.bookmark2 presenter goes seventh and the app.bookmarks.feed presenter last.
        return FeedPresenter(
            navigationHelper, fragment, feedAdapter, navigationDirector, feedStateHelper,
            tordenoContextProvider, presenter, timeService, schedulerProvider, foundationFeedDataSource,
        )
    }

    fun provideBookmarkFragment(): BaseFeedFragment =
        BookmarkFragment()

    /**
     * The arguments are not passed in declaration order: the fragment goes third, ahead of the
     * context provider and time service.
     */
    fun providePostSeenTracker(
        disposer: SubscribeBridge,
        remoteConfigurationValues: RemoteConfigurationValuesHelper,
        contextProvider: TordenoContextProvider,
        timeService: DayWindowChecker,
        fragment: BaseFeedFragment,
    ): PostSeenTracker =
        PostSeenTracker(disposer, remoteConfigurationValues, fragment, contextProvider, timeService)

    /**
     * Unlike the trackers, the toolbar controller receives the concrete BookmarkFragment.
     */
    fun provideFeedToolbarController(
        disposer: SubscribeBridge,
        supportToolbarContainerController: SupportToolbarContainerController,
        contextProvider: TordenoContextProvider,
        navigationDirector: AppEventBus,
        fragment: BookmarkFragment,
    ): FeedToolbarController =
        FeedToolbarController(disposer, supportToolbarContainerController, contextProvider, navigationDirector, fragment)
}
