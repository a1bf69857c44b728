package ca.brideria.android.lapressemobile

import android.provider.Settings
import android.view.View
import androidx.core.view.isVisible
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import app.feed.post.GenericPostViewHolder
import app.post.card.PostCardViewHolder
import app.videoui.ResourceIds
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.base.service.AudioFocusHandler
import jalvero.tordeno.card.CardContainerFragment
import jalvero.tordeno.media.video.ui.VideoViewContainerFrameLayout
import jalvero.tordeno.feed.news.NewsFeedFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import videocard.VideoCardItem

/**
 * The video of a story (stubs/newsapi/sample/posts/004-video.json, served by the stand-in), played in place in the
 * story's video module: its pre-roll is asked of the ad loader, which gives no ad, and the video plays; a tap on the
 * playing video opens it full screen, and back leaves full screen.
 */
class StoryVideoTest : AppStartTest() {

    @Test
    fun storyVideoModulePlaysAfterItsPreRoll() {
        val video = storyVideo(homeScreen())

        // The play button over the video's thumbnail, tapped.
        val player = play(video)
        assertNotNull("video player: ${video.card.exoPlayer?.playbackState} ${video.card.exoPlayer?.playerError}", player)
        assertNotNull(video.card.imaAdsLoader)
        assertTrue(framesUntil { player!!.currentPosition.takeIf { it > 1000 } } != null)
    }

    @Test
    fun aTapOnThePlayingVideoOpensItFullScreenAndBackLeavesIt() {
        val home = homeScreen()
        val video = storyVideo(home)
        val player = play(video)!!
        val fullscreen = home.findViewById<View>(R.id.fullscreen_container)

        // A tap on the playing video: the home shell's full-screen layer shows it, on the same player.
        video.binding.includedBinding.root.performClick()
        val full = framesUntil { fullscreen.findViewById<VideoViewContainerFrameLayout>(R.id.video_view_container)?.takeIf { it.videoController.exoPlayer === player } }
        assertNotNull(full)
        assertEquals(View.VISIBLE, fullscreen.visibility)

        // Back leaves full screen, not the story: the layer hides and the story's video is in its row again.
        home.onBackPressedDispatcher.onBackPressed()
        assertNotNull(framesUntil { (fullscreen.visibility == View.GONE).takeIf { it } })
        assertFalse(home.isFinishing)
        assertTrue(video.itemView.isAttachedToWindow && video.binding.includedBinding.videoContainer.textureView.isVisible)
    }

    /** An audio handler made for a screen already shown (its activity past onCreate) still tells the video's sound controls of a volume change. */
    @Test
    fun anAudioHandlerMadeForAShownScreenReportsVolumeChanges() {
        val home = homeScreen()
        val volumes = AudioFocusHandler(home).volumeSubject.test()
        home.contentResolver.notifyChange(Settings.System.CONTENT_URI, null)
        assertNotNull(idleUntil { volumes.values().firstOrNull() })
    }

    /** The video row of story 1004, opened from the news feed. */
    private fun storyVideo(home: HomeActivity): VideoCardItem {
        val fragments = home.supportFragmentManager
        val feed = allViews(find<NewsFeedFragment>(fragments)!!.requireView()).filterIsInstance<RecyclerView>().first()
        val row = framesUntil {
            holders<GenericPostViewHolder>(feed).firstOrNull {
                it.viewModel.state.value.postOpenCard?.feedItemClicked?.selfLink?.endsWith("/posts/1004") == true
            } ?: run { feed.scrollBy(0, feed.height / 2); null }
        }!!
        runBlocking { row.viewModel.handleAction(row.viewModel.state.value.postOpenCard) }
        val cards = find<CardContainerFragment>(fragments)!!.requireView().findViewById<RecyclerView>(R.id.horizontal_recycler_view)
        val story = framesUntil { holders<PostCardViewHolder>(cards).firstOrNull { it.postId == "1004" } }!!
        return framesUntil {
            holders<VideoCardItem>(story.binding.cardContentRecyclerview).firstOrNull()
                ?: run { story.binding.cardContentRecyclerview.scrollBy(0, story.itemView.height / 2); null }
        }!!
    }

    /** Taps the play button over the video's thumbnail; the player once it plays. */
    private fun play(video: VideoCardItem): ExoPlayer? {
        video.binding.includedBinding.videoContainer.findViewById<View>(ResourceIds.playOverlay).performClick()
        return framesUntil { video.card.exoPlayer?.takeIf { it.isPlaying } }
    }

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } }.orEmpty())
}
