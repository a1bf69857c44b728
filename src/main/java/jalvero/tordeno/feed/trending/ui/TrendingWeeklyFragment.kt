package jalvero.tordeno.feed.trending.ui

import feed.FeedType
import jalvero.tordeno.feed.ui.BaseFeedFragment
import trendingadapter.TrendingFeedAdapter
import trendingfeed.TrendingWeeklyFeedViewModel

/**
 * Weekly trending feed; unlike the today tab, it leaves the toolbar title unchanged.
 */
class TrendingWeeklyFragment : BaseFeedFragment(TrendingWeeklyFeedViewModel::class.java, TrendingFeedAdapter::class.java) {
    override val feedType: FeedType = FeedType.TRENDING_WEEKLY
}
