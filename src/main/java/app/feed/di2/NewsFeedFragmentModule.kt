/*
 * Wires the news feed screen from its fragment, adapter, data model and shared services. The
 * fragment is also offered under its base type, which the scroll tracker and post-seen tracker
 * take. The presenter is built from the fragment, the adapter, the NewsFeedModel data source and
 * shared services. Its navigation binder reads the post-seen helper back out of the adapter, so
 * that helper must already be a PostSeenTracker when the presenter is built. NewsFeedModel and
 * LannedexPresenter are returned unchanged under interface types, so one object answers for both
 * types.
 */
package app.feed.di2

import androidx.fragment.app.FragmentActivity
import app.analytics2.ScreenSection
import app.feed.lannedex.LannedexPresenter
import app.feed.news.NewsFeedModel
import app.feed.presenter.BookmarkFeedContract
import app.feed.presenter.FeedDataBinding
import app.feed.seen.FeedNavigationBinder
import app.feed.seen.PostSeenTracker
import app.feed.seen.ScrollHolderTracker
import app.lannedex2.FeedRefreshListener
import app.feed5.NavigationBusinessRule
import app.feed5.SupportToolbarContainerController
import rx.bridge.SubscribeBridge
import dispatch.Dispatchers as SchedulerProvider
import app.toolbar.ToolbarNavigator
import feed.presenter.FeedPresenter
import feed.presenter.FeedStateHelper
import feed.ui.adapter.FeedAdapter
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import jalvero.tordeno.feed.news.NewsFeedFragment
import jalvero.tordeno.feed.ui.BaseFeedFragment

class NewsFeedFragmentModule {

    /**
     * Takes the fragment as BaseFeedFragment, the type that provideBaseFeedFragment returns the
     * NewsFeedFragment under.
     */
    fun provideFeedFragmentWrapper(fragment: BaseFeedFragment<*, *>) = ScrollHolderTracker(fragment)

    fun provideFeedPresenter(
        fragment: NewsFeedFragment,
        feedAdapter: FeedAdapter,
        navigationDirector: AppEventBus,
        feedStateHelper: FeedStateHelper,
        tordenoContextProvider: TordenoContextProvider,
        feedDataSource: NewsFeedModel,
        timeService: DayWindowChecker,
        schedulerProvider: SchedulerProvider
    ): FeedPresenter {
        // The cast of the adapter's post-seen helper throws ClassCastException if it is any other
        // type. ScreenSection.NEWS_FEED tags the binder with this screen's section, and the
        // presenter's last argument is null here.
        return FeedPresenter(
            FeedNavigationBinder(
                navigationDirector,
                feedAdapter.getPostSeenHelper() as PostSeenTracker,
                ScreenSection.NEWS_FEED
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
    }

    /**
     * The arguments are reordered: the fragment goes third, between the remote configuration
     * values and the context provider, and the time service goes last.
     */
    fun provideFeedInteractor(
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
     * Returns null, so anything taking BookmarkFeedContract? gets no options on the news feed.
     */
    fun provideNoOpFeedOptions(): BookmarkFeedContract? = null

    /**
     * Returns the same fragment object under its base type, so the trackers above work on the news
     * fragment itself.
     */
    fun provideBaseFeedFragment(fragment: NewsFeedFragment): BaseFeedFragment<*, *> = fragment

    fun provideNavigationController(
        activity: FragmentActivity,
        navigationBusinessRule: NavigationBusinessRule,
        toolbarContainerController: SupportToolbarContainerController
    ): ToolbarNavigator =
        ToolbarNavigator(
            activity,
            navigationBusinessRule,
            toolbarContainerController
        )

    /**
     * Returns its argument unchanged, so FeedDataBinding resolves to the NewsFeedModel instance
     * passed in.
     */
    fun provideFeedDataSourceInterface(newsFeedDataSource: NewsFeedModel): FeedDataBinding = newsFeedDataSource

    /**
     * The LannedexPresenter instance itself serves as the FeedRefreshListener.
     */
    fun provideMessageHandler(messageController: LannedexPresenter): FeedRefreshListener = messageController
}
