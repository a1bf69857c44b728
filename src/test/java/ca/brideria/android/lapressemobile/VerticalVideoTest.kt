package ca.brideria.android.lapressemobile

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.exoplayer.ExoPlayer
import app.feed.player.VideoSurfaceView
import jalvero.tordeno.app.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import verticalvideo.ui.VerticalVideoFragment

/**
 * Vertical video: a story link to a video post (here the stand-in's video on its local host) opens the
 * video over the home screen.
 */
class VerticalVideoTest : AppStartTest() {

    @Test
    fun videoStoryLinkOpensTheVerticalVideo() {
        val video = openVideo()
        val texts = idleUntil { texts(video.requireView()).takeIf { it.isNotEmpty() } }.orEmpty()
        assertTrue(texts.toString(), "Images du sommet" in texts)
    }

    /** Its buttons, top down: mute (the player's volume), pause (the player stops), share (the system's share sheet). */
    @Test
    fun videoControlsMutePauseAndShare() {
        // What an activated Remote Config fetch would hold: vertical videos' sharing on.
        val view = openVideo("enable_vertical_video_sharing" to "true").requireView()
        fun buttons() = semanticsNodes(laidOut(view)).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
        // Mute, pause and share, then the screen's close button.
        val (mute, pause, share) = idleUntil { buttons().takeIf { it.size == 4 } } ?: error("${buttons().map { it.config }}")
        // The video's surface view keeps its binder in its tag, and the binder the player it shows.
        val surface = idleUntil { views(view).firstOrNull { it is VideoSurfaceView } }!!.tag
        val player = surface.javaClass.getDeclaredField("exoPlayer").apply { isAccessible = true }.get(surface) as ExoPlayer
        assertEquals(1f to true, player.volume to player.playWhenReady)
        mute.config[SemanticsActions.OnClick].action!!.invoke()
        pause.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(0f to false, idleUntil { (player.volume to player.playWhenReady).takeIf { it == 0f to false } })
        share.config[SemanticsActions.OnClick].action!!.invoke()
        val sheet = idleUntil { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER } }
        val sent = sheet?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        assertTrue("$sheet", sent?.getStringExtra(Intent.EXTRA_TEXT).orEmpty().endsWith("posts/1004"))
    }

    /** A story link to the stand-in's video post, followed as the system does once [config] is fetched; the video screen it opens. */
    private fun openVideo(vararg config: Pair<String, String>): VerticalVideoFragment {
        homeScreen()
        if (config.isNotEmpty()) remoteConfig(*config)
        val api = preferences().getString("postsListUrl", null)!!.replace("127.0.0.1", "localhost")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://openStory?storyUrl=${api}posts/1004"))
        // The system finds the app's link handler by its intent filter.
        val handler = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        val home = follow(Intent(link).setClassName(app, handler.name))
            .let { idleUntil { shadowOf(it).nextStartedActivity }!! }
            .let(::follow) as HomeActivity
        return find<VerticalVideoFragment>(home.supportFragmentManager)!!
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }.orEmpty())

    /** The texts the compose screen shows. */
    private fun texts(view: View): List<String> {
        val root = (view as? ViewRootForTest) ?: (view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest ?: return emptyList()
        fun collect(node: SemanticsNode): List<String> =
            node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } + node.children.flatMap(::collect)
        return collect(root.semanticsOwner.unmergedRootSemanticsNode)
    }
}
