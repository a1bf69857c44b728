package ca.brideria.android.lapressemobile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed.post.GenericPostViewHolder
import app.post.card.PostCardViewHolder
import app.videoui.ResourceIds
import jalvero.tordeno.card.CardContainerFragment
import jalvero.tordeno.feed.news.NewsFeedFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import videocard.VideoCardItem

/**
 * The video of a story (stubs/newsapi/sample/posts/004-video.json, served by the stand-in), played in place in the
 * story's video module: its pre-roll is asked of the ad loader, which gives no ad, and the video plays.
 */
class StoryVideoTest : AppStartTest() {

    @Test
    fun storyVideoModulePlaysAfterItsPreRoll() {
        val fragments = homeScreen().supportFragmentManager
        val feed = allViews(find<NewsFeedFragment>(fragments)!!.requireView()).filterIsInstance<RecyclerView>().first()
        val row = framesUntil {
            holders<GenericPostViewHolder>(feed).firstOrNull {
                it.viewModel.state.value.postOpenCard?.feedItemClicked?.selfLink?.endsWith("/posts/1004") == true
            } ?: run { feed.scrollBy(0, feed.height / 2); null }
        }!!
        runBlocking { row.viewModel.handleAction(row.viewModel.state.value.postOpenCard) }
        val cards = find<CardContainerFragment>(fragments)!!.requireView().findViewById<RecyclerView>(R.id.horizontal_recycler_view)
        val story = framesUntil { holders<PostCardViewHolder>(cards).firstOrNull { it.postId == "1004" } }!!
        val video = framesUntil {
            holders<VideoCardItem>(story.binding.cardContentRecyclerview).firstOrNull()
                ?: run { story.binding.cardContentRecyclerview.scrollBy(0, story.itemView.height / 2); null }
        }!!

        // The play button over the video's thumbnail, tapped.
        video.binding.includedBinding.videoContainer.findViewById<View>(ResourceIds.playOverlay).performClick()
        val player = framesUntil { video.card.exoPlayer?.takeIf { it.isPlaying } }
        assertNotNull("video player: ${video.card.exoPlayer?.playbackState} ${video.card.exoPlayer?.playerError}", player)
        assertNotNull(video.card.imaAdsLoader)
        assertTrue(framesUntil { player!!.currentPosition.takeIf { it > 1000 } } != null)
    }

    private inline fun <reified T : RecyclerView.ViewHolder> holders(list: RecyclerView): List<T> =
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<T>()

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } }.orEmpty())
}
