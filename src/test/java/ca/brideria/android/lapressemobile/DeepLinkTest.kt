package ca.brideria.android.lapressemobile

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.app.home.deeplink.DeepLinkActivity
import jalvero.tordeno.card.MultipleCardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

/** Links from outside the app: an execute link whose action opens a story (here the stand-in's 001-budget.json). */
class DeepLinkTest : AppStartTest() {

    @Test
    fun executeLinkOpensTheStoryItsActionNames() {
        homeScreen()
        val action = """{"kind":"openUrl","url":"${preferences().getString("postsListUrl", null)}posts/1001"}"""
        val home = fromOutside(Uri.parse("newsapp://execute?action=" + Uri.encode(action))) as HomeActivity
        val story = framesUntil { allFragments(home.supportFragmentManager).filterIsInstance<MultipleCardFragment>().firstOrNull()?.view }!!
        assertNotNull(framesUntil {
            semanticsNodes(story).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
                .firstOrNull { "Le conseil municipal a adopté son budget mardi soir." in it }
        })
    }

    @Test
    fun storyLinkThatDoesNotAnswerOpensTheBrowser() {
        homeScreen()
        // A closed port: localhost links go unproxied (HostType.LOCAL), a web link through the fixed link service.
        val story = "http://localhost:${ServerSocket(0).use { it.localPort }}/posts/1001"
        val home = fromOutside(Uri.parse("newsapp://openStory?storyUrl=$story")) as HomeActivity
        assertEquals(story, idleUntil { shadowOf(app).nextStartedActivity }?.dataString)
        assertEquals(false, home.isFinishing)
    }

    @Test
    fun unknownNewsappLinkGoesToTheBrowserNotBackToTheApp() {
        homeScreen()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://inconnu?id=3"))
        // Handed to the link screen once (a link that names it), it goes out as a browser's link that no screen of the app takes.
        follow(Intent(link).setClassName(app, DeepLinkActivity::class.java.name))
            .let { idleUntil { shadowOf(it).nextStartedActivity }!! }.let(::follow)
        val out = idleUntil { shadowOf(app).nextStartedActivity }!!
        assertEquals(link.data, out.data)
        assertNull(app.packageManager.resolveActivity(out, 0))
    }

    /** The screen that [uri], handed to the app by the system (through the manifest's intent filters), ends on. */
    private fun fromOutside(uri: Uri) = Intent(Intent.ACTION_VIEW, uri).let { link ->
        follow(Intent(link).setClassName(app, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name))
            .let { idleUntil { shadowOf(it).nextStartedActivity }!! }
            .let(::follow)
    }
}
