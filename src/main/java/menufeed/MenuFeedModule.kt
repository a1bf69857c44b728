/*
 * Creates the menu feed's fragment, presenter, toolbar controller and trackers. Each method builds
 * one object from the arguments it is given, and the module holds no state of its own.
 * provideMenuFeedFragment returns its fragment typed as BaseFeedFragment, but the presenter and
 * toolbar methods take a MenuFeedFragment, so callers must pass the concrete type there. No
 * bookmark contract is provided.
 */
package menufeed

import app.analytics2.ScreenSection
import rx.bridge.SubscribeBridge
import app.feed.presenter.BookmarkFeedContract
import app.feed.seen.FeedNavigationBinder
import app.feed.seen.PostSeenTracker
import app.feed.seen.ScrollHolderTracker
import app.feed.toolbar.FeedToolbarController
import app.feed5.SupportToolbarContainerController
import dispatch.Dispatchers as SchedulerProvider
import feed.presenter.FeedPresenter
import feed.presenter.FeedStateHelper
import feed.ui.adapter.FeedAdapter
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import jalvero.tordeno.feed.ui.BaseFeedFragment
import jalvero.tordeno.menu.feed.ui.MenuFeedFragment
import ui.placeholder.PlaceholderViewModel

/**
 * Provides the dependencies of the menu feed.
 */
class MenuFeedModule {
    fun provideFeedFragmentHelper(fragment: BaseFeedFragment<*, *>): ScrollHolderTracker {
        return ScrollHolderTracker(fragment)
    }

    /**
     * Returns a new instance on every call, so repeated calls give different fragments.
     */
    fun provideMenuFeedFragment(): BaseFeedFragment<*, *> {
        return MenuFeedFragment()
    }

    fun provideMenuFeedPresenter(
        fragment: MenuFeedFragment,
        feedAdapter: FeedAdapter,
        navigationDirector: AppEventBus,
        feedStateHelper: FeedStateHelper,
        tordenoContextProvider: TordenoContextProvider,
        feedDataSource: PlaceholderViewModel,
        timeService: DayWindowChecker,
        schedulerProvider: SchedulerProvider,
    ): FeedPresenter {
        // The adapter's post-seen helper is cast to PostSeenTracker, and any other type throws
        // ClassCastException here. The navigation binder is tagged with ScreenSection.MENU, and
        // the final constructor argument is passed as null.
        return FeedPresenter(
            FeedNavigationBinder(navigationDirector, feedAdapter.getPostSeenHelper() as PostSeenTracker, ScreenSection.MENU),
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
    }

    fun provideSupportToolbarPresenter(
        disposer: SubscribeBridge,
        supportToolbarContainerController: SupportToolbarContainerController,
        contextProvider: TordenoContextProvider,
        navigationDirector: AppEventBus,
        fragment: MenuFeedFragment
    ): FeedToolbarController {
        return FeedToolbarController(
            disposer,
            supportToolbarContainerController,
            contextProvider,
            navigationDirector,
            fragment
        )
    }

    /**
     * Produces a PostSeenTracker; note that the fragment goes third in its constructor, ahead of
     * the context provider.
     */
    fun provideRemoteConfigFeedHelper(
        disposer: SubscribeBridge,
        remoteConfigurationValues: RemoteConfigurationValuesHelper,
        contextProvider: TordenoContextProvider,
        timeService: DayWindowChecker,
        fragment: BaseFeedFragment<*, *>
    ): PostSeenTracker {
        return PostSeenTracker(
            disposer,
            remoteConfigurationValues,
            fragment,
            contextProvider,
            timeService
        )
    }

    /**
     * Always returns null, so anything that takes a BookmarkFeedContract? from here gets no
     * instance.
     */
    fun provideNoOpController(): BookmarkFeedContract? {
        return null
    }
}
