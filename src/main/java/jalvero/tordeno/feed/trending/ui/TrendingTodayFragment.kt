package jalvero.tordeno.feed.trending.ui

import android.os.Bundle
import android.view.View
import app.feed.toolbar.FeedToolbarController
import javax.inject.Inject
import feed.FeedType
import jalvero.tordeno.feed.ui.BaseFeedFragment
import trending.R as TrendingR
import trendingadapter.TrendingFeedAdapter
import trendingfeed.TrendingTodayFeedViewModel

class TrendingTodayFragment : BaseFeedFragment(TrendingTodayFeedViewModel::class.java, TrendingFeedAdapter::class.java) {

    @Inject lateinit var feedToolbarController: FeedToolbarController

    override val feedType: FeedType = FeedType.TRENDING_TODAY

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each view creation sets the toolbar title to the trending-today string.
        feedToolbarController.getToolbarState().getTitle()
            .update(view.context.resources.getString(TrendingR.string.trending_today_title))
    }
}
