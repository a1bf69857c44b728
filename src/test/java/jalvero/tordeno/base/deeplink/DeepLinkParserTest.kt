/*
 * Checks that an execute deep link carries its action as JSON in the query string, and that
 * parseDeepLink turns that JSON into a section or games navigation, a simple route or a URL to
 * open, or into null when the kind is not known.
 */
package jalvero.tordeno.base.deeplink

import android.app.Application
import android.net.Uri
import app.linksource.DeepLinkHost
import app.linksource.DeepLinkScheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkParserTest {

    private fun executeAction(json: String): DeepLinkDO? {
        // Uri.encode escapes the braces, quotes and colons of the JSON, so getQueryParameter gives
        // the exact text back; the two asserts tie the scheme and host to the app's own enum
        // values.
        val uri = Uri.parse("newsapp://execute?action=" + Uri.encode(json))
        assertEquals(DeepLinkScheme.BRIDERIA.value, uri.scheme)
        assertEquals(DeepLinkHost.EXECUTE.value, uri.host)
        return uri.getQueryParameter("action")?.parseDeepLink()
    }

    @Test
    fun executeLinkNavigatesToASectionOrASimpleRoute() {
        assertEquals(
            SectionNavigationDO("42"),
            executeAction("""{"kind":"navigate","location":"section","parameters":{"id":"42"}}""")
        )
        assertEquals(SimpleRouteDO.PROFILE, executeAction("""{"kind":"navigate","location":"profile"}"""))
        assertEquals(
            OpenUrlDO("https://www.news.example/a/b/c"),
            executeAction("""{"kind":"openUrl","url":"https://www.news.example/a/b/c"}""")
        )
    }

    @Test
    fun unknownKindGivesNullAndALocationWithoutParametersIsASimpleRoute() {
        // An unrecognised kind parses to null instead of to any action.
        assertNull(executeAction("""{"kind":"teleport"}"""))
        // The same games location is a simple route without parameters and a navigation that
        // carries the id when parameters are given.
        assertEquals(SimpleRouteDO.FEED_GAMES, executeAction("""{"kind":"navigate","location":"games"}"""))
        assertEquals(
            FeedGamesNavigationDO("wordle"),
            executeAction("""{"kind":"navigate","location":"games","parameters":{"id":"wordle"}}""")
        )
    }
}
