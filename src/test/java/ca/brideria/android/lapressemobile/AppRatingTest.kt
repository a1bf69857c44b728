package ca.brideria.android.lapressemobile

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.feed.post.GenericPostViewHolder
import app.post.card.PostCardViewHolder
import jalvero.tordeno.card.CardContainerFragment
import jalvero.tordeno.feed.news.NewsFeedFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.threeten.bp.ZonedDateTime

/**
 * The app rating prompt: a story opened from a feed row shows as a preview (its card shrunk, 0.9); a drag up brings it
 * to full scale, which engages it (CardScaleController), and its close, once the reader has read enough stories over
 * enough sessions and days, asks for a rating.
 */
class AppRatingTest : AppStartTest() {

    @Test
    fun anEngagedStoryClosedAfterEnoughReadingAsksForARating() {
        // The reader's history as the app counted it: ten stories read in five sessions since two days ago.
        preferences().edit().putInt("totalStoryRead", 10).putInt("ratingSessionCount", 5)
            .putString("ratingAppStartTime", ZonedDateTime.now().minusDays(2).toString()).commit()
        // This start is the sixth session; Remote Config asks for a rating a day after the first count.
        val fragments = homeScreen().supportFragmentManager
        remoteConfig("appstore_review_days_delay" to "1", "rating_enabled" to "true")

        // stubs/newsapi/sample/posts/001-budget.json's row, tapped: its story, fetched from the stand-in, as a preview.
        val feed = find<NewsFeedFragment>(fragments)!!.requireView().findViewById<RecyclerView>(R.id.feed_list)
        val row = idleUntil {
            holders<GenericPostViewHolder>(feed).firstOrNull { it.viewModel.state.value.postOpenCard?.feedItemClicked?.selfLink?.endsWith("/posts/1001") == true }
        }!!
        runBlocking { row.viewModel.handleAction(row.viewModel.state.value.postOpenCard) }
        val card = find<CardContainerFragment>(fragments)!!.requireView()
        val cards = card.findViewById<RecyclerView>(R.id.horizontal_recycler_view)
        val story = framesUntil { holders<PostCardViewHolder>(cards).firstOrNull { it.postId == "1001" && it.binding.cardContentRecyclerview.adapter!!.itemCount > 3 } }!!
        assertEquals(0.9f, story.binding.cardContentRecyclerview.scaleY)

        // The eleventh story read: dragged up to full scale, then closed by a tap on its card.
        dragBy(card, -card.height / 2f)
        assertEquals(1f, story.binding.cardContentRecyclerview.scaleY)
        assertEquals(11, preferences().getInt("totalStoryRead", 0))
        assertEquals(null, fragments.findFragmentByTag("AskRatingDialogFragment"))
        story.binding.cardView.performClick()
        val prompt = framesUntil { fragments.findFragmentByTag("AskRatingDialogFragment") as DialogFragment? }
        assertNotNull(prompt?.dialog?.findViewById(R.id.rating_askrating_yes))
    }
}
