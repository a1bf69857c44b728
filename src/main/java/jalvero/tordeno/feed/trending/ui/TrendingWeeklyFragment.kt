/*
 * Weekly tab of the trending pager, adding nothing beyond the base feed fragment. Its
 * reselectedEvent matches the one TrendingFragment sends for tab index 1.
 */
package jalvero.tordeno.feed.trending.ui

import feed.FeedType
import jalvero.tordeno.feed.ui.BaseFeedFragment
import app.toolbar2.ToolbarViewModel
import jalvero.tordeno.base.TrendingWeeklyReselected
import trendingfeed.TrendingWeeklyFeedViewModel

class TrendingWeeklyFragment : BaseFeedFragment<TrendingWeeklyFeedViewModel, ToolbarViewModel>() {
    override val reselectedEvent = TrendingWeeklyReselected
    val feedType: FeedType = FeedType.TRENDING_WEEKLY
}
