package ca.brideria.android.lapressemobile

import android.app.Activity
import android.app.NotificationManager
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.feed.post.GenericPostViewHolder
import app.post.card.PostCardViewHolder
import jalvero.tordeno.card.CardContainerFragment
import jalvero.tordeno.feed.news.NewsFeedFragment
import kotlinx.coroutines.runBlocking
import androidx.media3.session.R as SessionR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The podcast of a story (stubs/newsapi/sample/posts/003-balado.json, its audio served by the stand-in): played from
 * the story's audio module through the playback service, shown in the home shell's sticky player, and, once paused
 * and opened again, resumed from the position the audio cache kept; the media notification's seek buttons move it.
 */
class AudioTest : AppStartTest() {

    @Test
    fun storyPodcastPlaysInTheStickyPlayerAndResumesWhereItWasPaused() {
        val home = homeScreen()
        val story = openStory(home)
        tap(audioButton(story))
        // The sticky player shows the podcast's title once the playback service plays it.
        val sticky = framesUntil { texts(home, R.id.home_compose_view, R.id.navigation_compose_view).takeIf { "La semaine culturelle" in it } }
        assertNotNull(texts(home, R.id.home_compose_view, R.id.navigation_compose_view), sticky)
        assertNotNull("elapsed ${elapsed(story)}", framesUntil { elapsed(story).takeIf { it >= 3 } })
        val (again, paused) = pauseAndReopen(home, story)
        tap(audioButton(again))
        assertTrue(framesUntil { elapsed(again).takeIf { it > paused } } != null)
    }

    /** Paused and opened again, the podcast taken back to its start on the audio module's slider plays from there. */
    @Test
    fun aPausedPodcastTakenBackOnItsSliderPlaysFromThere() {
        val home = homeScreen()
        val story = openStory(home)
        tap(audioButton(story))
        assertNotNull(framesUntil { elapsed(story).takeIf { it >= 3 } })
        val (again, paused) = pauseAndReopen(home, story)
        // The module's state, read again from the player and the audio cache.
        idleUntil { false }
        touchSliderStart(again)
        tap(audioButton(again))
        assertTrue(framesUntil { elapsed(again).takeIf { it >= 1 } }!! < paused)
    }

    /** The media notification's seek buttons (the playback service's custom layout) move the paused podcast forward and back. */
    @Test
    fun mediaNotificationSeeksThePodcastForwardAndBack() {
        val story = openStory(homeScreen())
        tap(audioButton(story))
        assertNotNull(framesUntil { elapsed(story).takeIf { it >= 3 } })
        tap(audioButton(story))
        val player = playback.get().sessions.single().player
        val paused = framesUntil { player.currentPosition.takeIf { !player.isPlaying } }!!

        // The user taps a button of the media notification, and the system hands its intent to the playback service.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun press(description: Int) {
            val button = framesUntil {
                notifications.allNotifications.flatMap { it.actions.orEmpty().toList() }.firstOrNull { it.title == app.getString(description) }
            }
            assertNotNull("${notifications.allNotifications.map { n -> n.actions.orEmpty().map { it.title } }}", button)
            playback.get().onStartCommand(shadowOf(button!!.actionIntent).savedIntent, 0, 1)
        }
        press(SessionR.string.media3_controls_seek_forward_description)
        val forward = framesUntil { player.currentPosition.takeIf { it > paused } }
        assertNotNull("position $paused", forward)
        press(SessionR.string.media3_controls_seek_back_description)
        assertEquals(paused, framesUntil { player.currentPosition.takeIf { it < forward!! } })
    }

    /** The story's card, opened from its news-feed row. */
    private fun openStory(home: FragmentActivity): PostCardViewHolder {
        val fragments = home.supportFragmentManager
        val feed = views(find<NewsFeedFragment>(fragments)!!.requireView()).filterIsInstance<RecyclerView>().first()
        // The feed scrolled down to the story's row.
        val row = framesUntil {
            holders<GenericPostViewHolder>(feed).firstOrNull {
                it.viewModel.state.value.postOpenCard?.feedItemClicked?.selfLink?.endsWith("/posts/1003") == true
            } ?: run { feed.scrollBy(0, feed.height / 2); null }
        }!!
        runBlocking { row.viewModel.handleAction(row.viewModel.state.value.postOpenCard) }
        val cards = find<CardContainerFragment>(fragments)!!.requireView().findViewById<RecyclerView>(R.id.horizontal_recycler_view)
        return framesUntil { holders<PostCardViewHolder>(cards).firstOrNull { it.postId == "1003" } }!!
    }

    /** The play/pause button of the story's audio module. */
    private fun audioButton(story: PostCardViewHolder): SemanticsNode = framesUntil {
        semanticsNodes(story.itemView).firstOrNull {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(app.getString(R.string.audio_action_button)) == true
        } ?: run { story.binding.cardContentRecyclerview.scrollBy(0, story.itemView.height / 2); null }
    }!!

    private fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * The playing podcast paused, its story closed and opened again: the new audio module, once it reads the position the
     * audio cache kept, and that position in seconds.
     */
    private fun pauseAndReopen(home: FragmentActivity, story: PostCardViewHolder): Pair<PostCardViewHolder, Int> {
        tap(audioButton(story))
        val paused = framesUntil { elapsed(story).takeIf { it >= 3 } }!!
        home.onBackPressedDispatcher.onBackPressed()
        idleUntil { false }
        val again = openStory(home)
        assertNotNull(framesUntil { elapsed(again).takeIf { it >= paused } })
        return again to paused
    }

    /** A finger put down and lifted at the start of the audio module's slider. */
    private fun touchSliderStart(story: PostCardViewHolder) {
        val (root, slider) = framesUntil {
            views(story.itemView).filterIsInstance<ViewRootForTest>().firstNotNullOfOrNull { root ->
                allNodes(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { SemanticsActions.SetProgress in it.config }?.let { root to it }
            }
        }!!
        val (x, y, time) = Triple(slider.boundsInRoot.left + 2, slider.boundsInRoot.center.y, SystemClock.uptimeMillis())
        root.view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idleUntil { false }
    }

    /** The audio module's elapsed time, in seconds ("00:03" gives 3). */
    private fun elapsed(story: PostCardViewHolder): Int = semanticsNodes(story.itemView)
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
        .mapNotNull { Regex("""^(\d+):(\d\d)$""").find(it.text)?.destructured?.let { (m, s) -> m.toInt() * 60 + s.toInt() } }
        .firstOrNull() ?: -1

    private fun texts(home: Activity, vararg ids: Int): String = ids.flatMap { semanticsNodes(home.findViewById<View>(it)) }
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }.joinToString("\n")

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }.orEmpty())
}
