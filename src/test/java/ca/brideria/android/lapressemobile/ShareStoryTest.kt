/*
 * Checks that sharing a feed story hands the system a chooser wrapping a send intent, whose text
 * is a post link on the news API and whose subject is one of that row's texts. The test searches
 * the feed rows for an unlabelled clickable, invokes its click action, then reads the next started
 * activity.
 */
package ca.brideria.android.lapressemobile

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import jalvero.tordeno.feed.news.NewsFeedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Sharing a story of the news feed: its share button opens the system's share sheet with the story's link. */
class ShareStoryTest : AppStartTest() {

    @Test
    fun shareButtonOpensTheShareSheetWithTheStoryLink() {
        val home = homeScreen()
        val list = find<NewsFeedFragment>(home.supportFragmentManager)!!.requireView().findViewById<RecyclerView>(R.id.feed_list)
        // The first story row with its share button: the row's clickable whose content holds no text (the bookmark is tagged).
        val (row, share) = framesUntil {
            // Each row is searched on its own and kept with its button, so the subject can later
            // be matched against that same row's texts.
            list.children.map { semanticsNodes(it) }.firstNotNullOfOrNull { nodes ->
                nodes.firstOrNull { it.isShareButton() }?.let { nodes to it }
            }
        }!!
        share.config[SemanticsActions.OnClick].action!!()

        val chooser = framesUntil { shadowOf(app).nextStartedActivity }
        assertNotNull(chooser)
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(preferences().getString("postsListUrl", null) + "posts/"))
        val titles = row.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        assertTrue(sent.getStringExtra(Intent.EXTRA_SUBJECT) in titles)
    }

    /**
     * A share button is a clickable not tagged "bookmark" whose nodes from allNodes hold no text,
     * which skips labelled controls such as the title.
     */
    private fun SemanticsNode.isShareButton() = SemanticsActions.OnClick in config &&
        config.getOrNull(SemanticsProperties.TestTag) != "bookmark" &&
        allNodes(this).none { SemanticsProperties.Text in it.config }

}
