package ca.brideria.android.lapressemobile

import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import jalvero.tordeno.feed.news.NewsFeedFragment
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.io.File

/**
 * The main feed's flash news: the news API's active message shows over the home feed in its bottom sheet; closed,
 * it stays hidden when a refresh of the feed fetches it again. The sheet's drag handle has a popup that polls its
 * place on every frame, so the test holds infinite animations back.
 */
class FlashNewsTest : AppStartTest() {

    private val flash = File("stubs/newsapi/sample/flash.json")

    @Before
    fun holdAnimations() = holdInfiniteAnimations()

    @After
    fun removeFlashNews() {
        flash.delete()
    }

    @Test
    fun theFlashNewsShowsOnceAndStaysClosedAfterARefresh() {
        flash.writeText(
            """{"kind": "lannedex", "id": "flash-1", "published": "2026-12-17T12:00:00Z",
               "header": {"text": "Flash"}, "title": {"text": "Alerte météo"}, "content": {"text": "Une tempête approche."}}""",
        )
        val feed = find<NewsFeedFragment>(homeScreen().supportFragmentManager)!!
        val close = framesUntil { windowTexts().takeIf { "Alerte météo" in it }?.get("Close") }
        assertNotNull("${windowTexts().keys}", close)
        generateSequence(close) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertNotNull(framesUntil { windowTexts().takeIf { "Alerte météo" !in it } })

        pullDown(feed.requireView().findViewById(R.id.refresh))
        framesUntil { null }
        assertTrue("${windowTexts().keys}", "Alerte météo" !in windowTexts())
    }

    /** The texts of the app's windows (the sheet has its own), each with its node. */
    private fun windowTexts() = WindowManagerGlobal.getInstance().windowViews.flatMap { semanticsNodes(it) }
        .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text to node } }
        .toMap()
}
