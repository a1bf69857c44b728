/*
 * Opens search from the home screen's feed fragment, types a query into the Compose search field
 * and reads the result list's texts, using the base class's startup and looper helpers. The query
 * goes in through the semantics SetText action of the first node that offers one, then the results
 * are polled frame by frame until any text shows.
 */
package ca.brideria.android.lapressemobile

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import jalvero.tordeno.feed.news.NewsFeedFragment
import jalvero.tordeno.feed.search.ui.SearchResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** Article search from the home screen: a typed query shows the stand-in's stories that hold it. */
class ArticleSearchTest : AppStartTest() {

    @Test
    fun typedQueryShowsTheStoriesThatHoldIt() {
        val home = homeScreen()
        val feed = find<NewsFeedFragment>(home.supportFragmentManager)!!
        // What the sections menu's search entry does on a tap by a logged-in reader.
        feed.navigationDirector.emitSearchOpenRequest()
        val search = find<SearchResultFragment>(home.supportFragmentManager)!!
        // framesUntil gives null after 300 frames with no settable node, so the next line's !!
        // fails the test there.
        val field = framesUntil { semanticsNodes(search.requireView().findViewById(R.id.compose)).firstOrNull { SemanticsActions.SetText in it.config } }
        field!!.config[SemanticsActions.SetText].action!!(AnnotatedString("budget"))

        // The first non-empty set of texts is the one checked, so a list still filling in is read
        // as it stands.
        val shown = framesUntil { texts(search.requireView().findViewById(R.id.feed_list)).takeIf { it.isNotEmpty() } }
        assertNotNull(shown)
        assertEquals(true, "Le budget municipal adopté" in shown!!)
        assertEquals(false, shown.any { it.contains("hockey", ignoreCase = true) })
    }

    /**
     * One string per AnnotatedString of every semantics node under view; nodes without Text add
     * nothing.
     */
    private fun texts(view: View): List<String> =
        semanticsNodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }
}
