package ca.brideria.android.lapressemobile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.article.Article
import com.bumptech.glide.Glide
import feed.ui.adapter.FeedAdapter
import jalvero.tordeno.feed.news.NewsFeedFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * The main feed's pull to refresh: a story published since the last load comes in, the new-content indicator counts it, and a tap hides it;
 * and a fling of the feed, after which its images load again.
 */
class FeedRefreshTest : AppStartTest() {

    private val fresh = File("stubs/newsapi/sample/posts/900-fresh.json")

    @After
    fun removeFreshStory() {
        fresh.delete()
    }

    @Test
    fun pullToRefreshLoadsANewStoryAndTheIndicatorCountsIt() {
        val home = homeScreen()
        val feed = find<NewsFeedFragment>(home.supportFragmentManager)!!
        val list = feed.requireView().findViewById<RecyclerView>(R.id.feed_list)
        assertNotNull(idleUntil { stories(list)?.takeIf { it.isNotEmpty() && "1900" !in it } })
        // What an activated Remote Config fetch would hold: stories of the last day count as new.
        remoteConfig("publication_expiration_hours" to "24")

        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        fresh.writeText(
            """{"id": "1900", "kind": "stdPost", "sections": ["actualites"], "published": "$now",
               "title": "Dernière heure", "lead": "Une nouvelle.", "text": "Le texte de la nouvelle."}""",
        )
        pullDown(feed.requireView().findViewById(R.id.refresh))

        val refreshed = framesUntil { stories(list)?.takeIf { "1900" in it } }
        assertNotNull("${stories(list)}, feed requests ${File("target/newsapi.log").readLines().count { "feeds/main" in it }}", refreshed)
        val counter = feed.requireView().findViewById<TextView>(R.id.lh_loading_counter)
        assertEquals("1 new post", framesUntil { counter.text?.toString()?.takeIf { counter.isShown && it.isNotEmpty() } })
        // A tap on the indicator takes the reader to the first unseen story and hides it.
        feed.requireView().findViewById<View>(R.id.new_posts).performClick()
        assertNotNull(framesUntil { true.takeIf { !counter.isShown } })
    }

    /** A fling of the main feed: once the list comes to rest, its image requests run again (Glide's are not left paused). */
    @Test
    fun aFlungFeedLoadsItsImagesAgainAtRest() {
        val feed = find<NewsFeedFragment>(homeScreen().supportFragmentManager)!!
        val list = feed.requireView().findViewById<RecyclerView>(R.id.feed_list)
        assertNotNull(idleUntil { stories(list)?.takeIf { it.isNotEmpty() } })
        assertTrue(list.fling(0, 8000))
        assertNotNull(framesUntil { true.takeIf { list.scrollState == RecyclerView.SCROLL_STATE_IDLE } })
        assertFalse(Glide.with(list).isPaused)
    }

    private fun stories(list: RecyclerView) = (list.adapter as? FeedAdapter)?.currentList?.filterIsInstance<Article>()?.map { it.uid }
}

/** What a pull down [layout], far enough, ends in: the spinner shown and the layout's refresh listener told. */
internal fun pullDown(layout: SwipeRefreshLayout) {
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
    layout.isRefreshing = true
    (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}
