/*
 * Wires the showcase screen the same way the news feed screen is wired: a fragment, scroll and
 * post-seen trackers built on its base type, a FeedPresenter over RensaRixModel, and a toolbar
 * controller. The presenter's navigation binder pulls the post-seen helper out of the adapter and
 * casts it, so the adapter must hold a PostSeenTracker first. The fragment and the model are also
 * handed out unchanged under the ScrollableView and FeedDataBinding types.
 */
package app.injection

import app.analytics2.ScreenSection
import app.feed.presenter.BookmarkFeedContract
import app.feed.presenter.FeedDataBinding
import app.feed.seen.FeedNavigationBinder
import app.feed.seen.PostSeenTracker
import app.feed.seen.ScrollHolderTracker
import app.feed5.SupportToolbarContainerController
import rx.bridge.SubscribeBridge
import dispatch.Dispatchers as SchedulerProvider
import scroll.ScrollTarget as ScrollableView
import feed.presenter.FeedPresenter
import feed.presenter.FeedStateHelper
import app.feed.toolbar.FeedToolbarController
import feed.ui.adapter.FeedAdapter
import news.feed.RensaRixModel
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import jalvero.tordeno.feed.showcase.ui.ShowcaseFragment
import jalvero.tordeno.feed.ui.BaseFeedFragment
import showcase.FeatureFlagChecker

class ShowcaseFragmentModule {

    /**
     * Creates a new ShowcaseFragment on every call and returns it under the base fragment type
     * that the trackers below take.
     */
    fun provideShowcaseFragment(): BaseFeedFragment<*, *> = ShowcaseFragment()

    /**
     * Wraps whichever BaseFeedFragment it is given in a scroll tracker.
     */
    fun provideShowcaseFragmentWrapper(fragment: BaseFeedFragment<*, *>) = ScrollHolderTracker(fragment)

    fun provideShowcasePresenter(
        fragment: ShowcaseFragment,
        feedAdapter: FeedAdapter,
        navigationDirector: AppEventBus,
        feedStateHelper: FeedStateHelper,
        tordenoContextProvider: TordenoContextProvider,
        feedDataSource: RensaRixModel,
        timeService: DayWindowChecker,
        schedulerProvider: SchedulerProvider,
        enabledFeatureConfigurationUseCase: FeatureFlagChecker
    ): FeedPresenter {
        // Built like the news presenter: the helper cast throws ClassCastException if the helper
        // is not a PostSeenTracker, SHOWCASE tags the binder with this screen's section, and the
        // last argument is null.
        return FeedPresenter(
            FeedNavigationBinder(
                navigationDirector,
                feedAdapter.getPostSeenHelper() as PostSeenTracker,
                ScreenSection.SHOWCASE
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
     * The fragment is passed third, between the remote configuration values and the context
     * provider, and the time service goes last.
     */
    fun provideShowcaseInteractor(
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
     * The arguments are passed in the same order as the parameters, the fragment last (the
     * controller takes no time service).
     */
    fun provideShowcaseToolbarController(
        disposer: SubscribeBridge,
        supportToolbarContainerController: SupportToolbarContainerController,
        contextProvider: TordenoContextProvider,
        navigationDirector: AppEventBus,
        fragment: ShowcaseFragment,
        timeService: DayWindowChecker
    ) = FeedToolbarController(
        disposer,
        supportToolbarContainerController,
        contextProvider,
        navigationDirector,
        fragment,
    )

    /**
     * Returns null, leaving anything that takes BookmarkFeedContract? without options on this
     * screen.
     */
    fun provideNoOpShowcaseOptions(): BookmarkFeedContract? = null

    /**
     * Returns the fragment unchanged, so scroll handling targets the ShowcaseFragment under the
     * ScrollTarget type imported as ScrollableView.
     */
    fun provideShowcaseViewInterface(fragment: ShowcaseFragment): ScrollableView = fragment

    /**
     * The same RensaRixModel instance also serves as FeedDataBinding.
     */
    fun provideRensaRixDataSourceInterface(feedDataSource: RensaRixModel): FeedDataBinding = feedDataSource
}
