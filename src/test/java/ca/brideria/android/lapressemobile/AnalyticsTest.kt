package ca.brideria.android.lapressemobile

import androidx.recyclerview.widget.RecyclerView
import app.feed.post.GenericPostViewHolder
import app.post.card.PostCardViewHolder
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.sun.net.httpserver.HttpServer
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.card.CardContainerFragment
import jalvero.tordeno.feed.news.NewsFeedFragment
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** Analytics: what the app tracks (the app opened, a story viewed) the Snowplow tracker posts to its collector. */
class AnalyticsTest : AppStartTest() {

    private val received = CopyOnWriteArrayList<JSONObject>()
    private val collector = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/com.snowplowanalytics.snowplow/tp2") { exchange ->
            val batch = JSONObject(exchange.requestBody.reader().readText()).getJSONArray("data")
            (0 until batch.length()).forEach { received += JSONObject(batch.getJSONObject(it).getString("ue_pr")).getJSONObject("data") }
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun stopCollector() = collector.stop(0)

    /**
     * The app makes its tracker (SnowplowTracker) with its graph, at the first screen, on a collector out of reach;
     * made again under its namespace on this machine's collector, the tracker is the default in its place.
     */
    private fun homeScreenOnCollector(): HomeActivity {
        app.applicationComponent()
        Snowplow.createTracker(app, "tordeno.android", NetworkConfiguration("http://127.0.0.1:${collector.address.port}"), TrackerConfiguration("Tordeno"))
        return homeScreen()
    }

    private fun event(name: String) = framesUntil { received.firstOrNull { it.getString("schema").startsWith("iglu:ca.brideria/$name/") }?.getJSONObject("data") }

    @Test
    fun theAppOpenedReachesTheCollector() {
        homeScreenOnCollector()
        assertEquals("user", event("event_tordeno_app_opened")?.getString("source"))
    }

    @Test
    fun anEngagedStoryClosedIsSentAsViewed() {
        val fragments = homeScreenOnCollector().supportFragmentManager
        // stubs/newsapi/sample/posts/001-budget.json's row, tapped, opens its story as a preview; a drag up engages it.
        val feed = find<NewsFeedFragment>(fragments)!!.requireView().findViewById<RecyclerView>(R.id.feed_list)
        val row = idleUntil {
            holders<GenericPostViewHolder>(feed).firstOrNull { it.viewModel.state.value.postOpenCard?.feedItemClicked?.selfLink?.endsWith("/posts/1001") == true }
        }!!
        runBlocking { row.viewModel.handleAction(row.viewModel.state.value.postOpenCard) }
        val card = find<CardContainerFragment>(fragments)!!.requireView()
        val cards = card.findViewById<RecyclerView>(R.id.horizontal_recycler_view)
        val story = framesUntil { holders<PostCardViewHolder>(cards).firstOrNull { it.postId == "1001" && it.binding.cardContentRecyclerview.adapter!!.itemCount > 3 } }!!
        dragBy(card, -card.height / 2f)
        assertEquals(null, received.firstOrNull { "event_tordeno_card_viewed" in it.getString("schema") })

        // Closed by a tap on its card.
        story.binding.cardView.performClick()
        val viewed = event("event_tordeno_card_viewed")
        assertEquals("1001", viewed?.getString("article_id"))
        assertEquals("tapOverlay", viewed?.getString("close_method"))
    }
}
