package trendingfeed

import app.feed.presenter.FeedDataBinding
import connectivity.ConnectivityService
import feed.presenter.BaseFeedViewModel
import jalvero.tordeno.base.AppEventBus

/**
 * The trending-today feed's view model: the base's loading, reload and empty-feed count over the
 * feed source it is given. The event bus of this version has no trending-shown event, so a resume
 * sends none.
 */
class TrendingTodayFeedViewModel(
    feedDataSource: FeedDataBinding,
    navigationDirector: AppEventBus,
    connectivityService: ConnectivityService
) : BaseFeedViewModel(feedDataSource, navigationDirector, connectivityService) {

    init {
        observeFeed()
    }

    override fun onResumeLoad() {
    }
}
