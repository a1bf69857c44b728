/*
 * Today tab of the trending pager. Its reselectedEvent is TrendingTodayReselected, the event
 * TrendingFragment sends when tab index 0 is reselected.
 */
package jalvero.tordeno.feed.trending.ui

import android.os.Bundle
import android.view.View
import app.feed.toolbar.FeedToolbarController
import javax.inject.Inject
import feed.FeedType
import jalvero.tordeno.feed.ui.BaseFeedFragment
import app.toolbar2.ToolbarViewModel
import jalvero.tordeno.base.TrendingTodayReselected
import trending.R as TrendingR
import trendingfeed.TrendingTodayFeedViewModel

class TrendingTodayFragment : BaseFeedFragment<TrendingTodayFeedViewModel, ToolbarViewModel>() {
    override val reselectedEvent = TrendingTodayReselected

    @Inject lateinit var feedToolbarController: FeedToolbarController

    val feedType: FeedType = FeedType.TRENDING_TODAY

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the toolbar title on each view creation from the trending_today_title string,
        // passing null as the second argument.
        toolbarViewModel.toolbarStateHolder
            .setTitle(view.context.resources.getString(TrendingR.string.trending_today_title), null)
    }
}
