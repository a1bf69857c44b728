/*
 * Shows the news feed on top of the shared feed fragment base. It swaps in the news toolbar layout
 * and inflates the news layout into the base root view. It ties a scroll engagement rule to the
 * feed RecyclerView for as long as the view lives. Whenever the fragment becomes active, including
 * on every resume, it reports NewsFeedSelected to the navigation director.
 */
package jalvero.tordeno.feed.news

import analytics.FeedAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import engagement.FeedScrollEngagementBusinessRule
import feed.R as FeedR
import feed.ui.adapter.FeedAdapter
import app.feed.viewmodel.FeedViewModelFactory
import feedsupport.FeedSupportController
import injection.Injector
import javax.inject.Inject
import feed.FeedType
import news.FeedController
import news.NewsFeedViewModel
import news.R as NewsR
import jalvero.tordeno.base.NewsFeedSelected
import jalvero.tordeno.feed.ui.BaseFeedFragment
import jalvero.tordeno.app.home.toolbar.ToolbarContainerController

class NewsFragment : BaseFeedFragment(NewsFeedViewModel::class.java, FeedAdapter::class.java) {
    lateinit var injector: Injector
    @Inject lateinit var feedController: FeedController
    @Inject lateinit var feedViewModelFactory: FeedViewModelFactory
    @Inject lateinit var feedAnalytics: FeedAnalytics
    @Inject lateinit var toolbarContainerController: ToolbarContainerController
    @Inject lateinit var fragmentActivity: FragmentActivity
    @Inject lateinit var feedScrollEngagementBusinessRule: FeedScrollEngagementBusinessRule
    @Inject lateinit var feedSupportController: FeedSupportController

    override val feedType: FeedType = FeedType.NEWS_FEED

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewGroup? {
        // The toolbar layout is swapped before the base class builds its view.
        toolbarContainerController.setToolbarLayout(NewsR.layout.toolbar_news)

        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is true, so the news layout becomes a child of rootView, which is what gets
        // returned.
        inflater.inflate(NewsR.layout.fragment_news, rootView, true)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout has no feed_recycler_view, no rule is attached, and the detach in
        // onDestroyView finds nothing either.
        view.findViewById<RecyclerView>(FeedR.id.feed_recycler_view)?.let { recyclerView ->
            feedScrollEngagementBusinessRule.attach(recyclerView)
        }
    }

    override fun setActive(active: Boolean) {
        super.setActive(active)
        if (active) {
            navigationDirector.onFeedSelected(NewsFeedSelected)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume re-marks the fragment active, so NewsFeedSelected is sent again each time.
        setActive(true)
    }

    override fun onDestroyView() {
        // Detaches before super.onDestroyView, while the view and its RecyclerView can still be
        // found.
        view?.let { rootView ->
            rootView.findViewById<RecyclerView>(FeedR.id.feed_recycler_view)?.let {
                feedScrollEngagementBusinessRule.detach(it)
            }
        }
        super.onDestroyView()
    }
}
