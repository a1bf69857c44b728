package ca.brideria.android.lapressemobile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import jalvero.tordeno.feed.news.NewsFeedFragment
import jalvero.tordeno.feed.search.ui.SearchResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Article search from the home screen: a typed query shows the stand-in's stories that hold it. */
class ArticleSearchTest : AppStartTest() {

    @Test
    fun typedQueryShowsTheStoriesThatHoldIt() {
        val home = homeScreen()
        val feed = find<NewsFeedFragment>(home.supportFragmentManager)!!
        // What the sections menu's search entry does on a tap by a logged-in reader.
        feed.navigationDirector.emitSearchOpenRequest()
        val search = find<SearchResultFragment>(home.supportFragmentManager)!!
        val field = framesUntil { nodes(search.requireView().findViewById(R.id.compose)).firstOrNull { SemanticsActions.SetText in it.config } }
        field!!.config[SemanticsActions.SetText].action!!(AnnotatedString("budget"))

        val shown = framesUntil { texts(search.requireView().findViewById(R.id.feed_list)).takeIf { it.isNotEmpty() } }
        assertNotNull(shown)
        assertEquals(true, "Le budget municipal adopté" in shown!!)
        assertEquals(false, shown.any { it.contains("hockey", ignoreCase = true) })
    }

    /** Runs the main looper frame by frame (compose, the query's debounce, the network's answer) until [result] gives a value. */
    private fun <T> framesUntil(result: () -> T?): T? {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            result()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> view.children.flatMap { nodes(it) }.toList()
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun texts(view: View): List<String> =
        nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }
}
