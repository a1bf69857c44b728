package ca.brideria.android.lapressemobile

import androidx.recyclerview.widget.RecyclerView
import app.article.Article
import feed.ui.adapter.FeedAdapter
import inline.actions.OpenFeedAction
import jalvero.tordeno.base.OpenContextualFeedAction
import jalvero.tordeno.feed.contextual.ContextualNewsFeedFragment
import jalvero.tordeno.feed.news.NewsFeedFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** A section feed opened from the main feed shows the posts of that section from the news API. */
class SectionFeedTest : AppStartTest() {

    @Test
    fun openFeedActionOfTheMainFeedShowsTheSectionFeed() {
        val home = homeScreen()
        find<NewsFeedFragment>(home.supportFragmentManager)!!
        val api = preferences().getString("postsListUrl", null)
        // What a thematic block's "show more" tap sends from the main feed (ThematicPostViewModel.onOpenFeed).
        app.navigationDirector.emitContextualFeedActionOpened(
            OpenFeedAction("${api}feeds/main?sections=sports", null, "sports"),
            OpenContextualFeedAction.ScreenOrigin.FEED_MAIN,
            0,
        )
        val feed = find<ContextualNewsFeedFragment>(home.supportFragmentManager)!!
        val posts = idleUntil {
            val list = feed.view?.findViewById<RecyclerView>(R.id.feed_list)
            (list?.adapter as? FeedAdapter)?.currentList?.filterIsInstance<Article>()
                ?.map { it.uid }?.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("1002"), posts)
    }
}
