/*
 * Factory methods that build the contextual news feed's presenter, toolbar controller and trackers
 * from collaborators passed in. Each call returns a new object, except where a method hands back
 * its own argument under another type: the contextual fragment serves as the base feed fragment,
 * and the feed model serves as the data binding. The presenter is given a navigation binder that
 * wraps the adapter's seen-post helper.
 */
package app.feed.di3

import androidx.fragment.app.FragmentActivity
import app.analytics2.ScreenSection
import app.feed.contextual.ContextualToolbarController
import app.feed.presenter.BookmarkFeedContract
import app.feed.presenter.FeedDataBinding
import app.feed5.NavigationBusinessRule
import app.feed5.SupportToolbarContainerController
import app.feed.seen.FeedNavigationBinder
import app.feed.seen.PostSeenTracker
import app.feed.seen.ScrollHolderTracker
import dispatch.Dispatchers
import feed.contextual.ContextualFeedModel
import feed.ui.adapter.FeedAdapter
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import jalvero.tordeno.feed.contextual.ContextualNewsFeedFragment
import jalvero.tordeno.feed.ui.BaseFeedFragment
import feed.presenter.FeedPresenter
import feed.presenter.FeedStateHelper
import rx.bridge.SubscribeBridge

class FeedFragmentModule {

    fun provideFeedViewHelper(fragment: BaseFeedFragment<*, *>): ScrollHolderTracker {
        return ScrollHolderTracker(fragment)
    }

    fun provideFeedController(
        fragment: ContextualNewsFeedFragment,
        feedAdapter: FeedAdapter,
        navigationDirector: AppEventBus,
        feedStateHelper: FeedStateHelper,
        tordenoContextProvider: TordenoContextProvider,
        feedDataSource: ContextualFeedModel,
        timeService: DayWindowChecker,
        schedulerProvider: Dispatchers
    ): FeedPresenter {
        // The adapter's helper is cast to PostSeenTracker, so an adapter whose helper is of any
        // other type throws ClassCastException here. The binder tags its work with the NEWS_FEED
        // section.
        val navigationBinder = FeedNavigationBinder(
            navigationDirector,
            feedAdapter.getPostSeenHelper() as PostSeenTracker,
            ScreenSection.NEWS_FEED
        )
        // dataSourceOverride is always null here, so the presenter gets no alternative to
        // feedDataSource.
        return FeedPresenter(
            onFeedPostSeenHandler = navigationBinder,
            feedFragment = fragment,
            feedAdapter = feedAdapter,
            navigationDirector = navigationDirector,
            feedStateHelper = feedStateHelper,
            tordenoContextProvider = tordenoContextProvider,
            feedDataSource = feedDataSource,
            timeService = timeService,
            schedulerProvider = schedulerProvider,
            dataSourceOverride = null,
        )
    }

    /**
     * Returns the same fragment instance, typed as its base class, for providers that take
     * BaseFeedFragment, such as the scroll and seen-post trackers.
     */
    fun provideBaseFeedFragment(fragment: ContextualNewsFeedFragment): BaseFeedFragment<*, *> {
        return fragment
    }

    fun provideNavigationController(
        activity: FragmentActivity,
        navigationBusinessRule: NavigationBusinessRule,
        disposer: SubscribeBridge,
        navigationDirector: AppEventBus,
        toolbarContainerController: SupportToolbarContainerController
    ): ContextualToolbarController {

        // The constructor takes toolbarContainerController before navigationDirector, which is the
        // reverse of this method's parameter order. Keep that order if the signature changes.
        return ContextualToolbarController(
            activity,
            navigationBusinessRule,
            disposer,
            toolbarContainerController,
            navigationDirector
        )
    }

    fun provideFeedConfigurator(
        disposer: SubscribeBridge,
        remoteConfigurationValues: RemoteConfigurationValuesHelper,
        contextProvider: TordenoContextProvider,
        timeService: DayWindowChecker,
        fragment: BaseFeedFragment<*, *>
    ): PostSeenTracker {
        return PostSeenTracker(
            disposer, remoteConfigurationValues,
            fragment, contextProvider, timeService
        )
    }

    /**
     * This provider always yields null, so consumers of BookmarkFeedContract receive no router
     * from this module.
     */
    fun provideEmptyRouter(): BookmarkFeedContract? = null

    /**
     * The feed model itself is returned as its FeedDataBinding, so the binding and the model are
     * one object.
     */
    fun provideFeedDataSourceBinding(feedDataSource: ContextualFeedModel): FeedDataBinding {
        return feedDataSource
    }

}
