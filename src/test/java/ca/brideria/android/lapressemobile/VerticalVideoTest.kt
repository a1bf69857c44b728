package ca.brideria.android.lapressemobile

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import jalvero.tordeno.app.home.HomeActivity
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
        homeScreen()
        val api = preferences().getString("postsListUrl", null)!!.replace("127.0.0.1", "localhost")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://openStory?storyUrl=${api}posts/1004"))
        // The system finds the app's link handler by its intent filter.
        val handler = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        val home = follow(Intent(link).setClassName(app, handler.name))
            .let { idleUntil { shadowOf(it).nextStartedActivity }!! }
            .let(::follow) as HomeActivity
        val video = find<VerticalVideoFragment>(home.supportFragmentManager)!!
        val texts = idleUntil { texts(video.requireView()).takeIf { it.isNotEmpty() } }.orEmpty()
        assertTrue(texts.toString(), "Images du sommet" in texts)
    }

    /** The texts the compose screen shows. */
    private fun texts(view: View): List<String> {
        val root = (view as? ViewRootForTest) ?: (view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest ?: return emptyList()
        fun collect(node: SemanticsNode): List<String> =
            node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } + node.children.flatMap(::collect)
        return collect(root.semanticsOwner.unmergedRootSemanticsNode)
    }
}
