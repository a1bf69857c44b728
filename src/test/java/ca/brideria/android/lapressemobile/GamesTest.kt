package ca.brideria.android.lapressemobile

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import jalvero.tordeno.feed.game.ui.GamesFeedFragment
import jalvero.tordeno.game.ui.archives.GameArchivesActivity
import jalvero.tordeno.game.ui.container.GameContainerActivity
import game.web.GameWebView
import jsbridge.WebBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import kotlin.concurrent.thread

/**
 * The games tab: the game center from the stand-in's games/feed/gamecenter, a game and the games' archive opened from it,
 * and a game's result shared from its page.
 * A game's screens keep a shimmer running under their content, so the test holds infinite animations back.
 */
class GamesTest : AppStartTest() {

    @Before
    fun holdAnimations() = holdInfiniteAnimations()

    @Test
    fun gamesTabListsTheGameCenter() {
        val games = gamesTab()
        // The two games of the stand-in's games.json
        assertNotNull(framesUntil { texts(games.requireView()).takeIf { it.containsAll(listOf("Mot du jour", "Sudoku")) } })
    }

    @Test
    fun aGameOpensFromItsRowWithItsContent() {
        val game = gameFromItsRow()
        // The game's content, fetched by its link from the stand-in (games/<id>)
        val text = framesUntil { texts(game.window.decorView).firstOrNull { it == "Trouvez le mot en six essais." } }
        assertNotNull("game ${game.viewModel.state.value}: ${texts(game.window.decorView)}", text)
    }

    /**
     * A game's result shared from its page: the device's WebView (Robolectric's loads nothing) is played by the test,
     * which reports the page loaded and calls the bridge as the page's script does.
     */
    @Test
    @Config(shadows = [PageWebView::class])
    fun aGameResultIsSharedToTheShareSheet() {
        val game = gameFromItsRow()
        val play = framesUntil { semanticsNodes(game.window.decorView).firstOrNull { it.isClickableText("Jouer") } }
        assertNotNull("the game's play button: ${texts(game.window.decorView)}", play)
        play!!.config[SemanticsActions.OnClick].action!!.invoke()

        val page = framesUntil { PageWebView.loading.filterIsInstance<GameWebView>().firstOrNull() }!!
        val url = shadowOf(page).lastLoadedUrl
        shadowOf(page).webViewClient.onPageFinished(page, url)
        // Loaded, the game screen puts the page in place of its loading state
        assertNotNull(framesUntil { page.isAttachedToWindow.takeIf { it } })
        val bridge = shadowOf(page).getJavascriptInterface("AndroidInterface") as WebBridge
        // The page's script calls the bridge on the WebView's own thread
        thread { bridge.openSharing("Mot du jour", "Mot du jour 4/6", "1", """{"gameUri":"$url","result":"4/6"}""") }.join()

        val chooser = framesUntil { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        @Suppress("DEPRECATION")
        val sent = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("Mot du jour", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Mot du jour 4/6", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** Robolectric's WebView, each one that loads a page kept for the test, which plays the device's renderer. */
    @Implements(WebView::class)
    class PageWebView : ShadowWebView() {
        @RealObject
        private lateinit var view: WebView

        @Implementation
        override fun loadUrl(url: String) {
            super.loadUrl(url)
            loading += view
        }

        companion object {
            val loading = mutableListOf<WebView>()
        }
    }

    private fun gameFromItsRow(): GameContainerActivity {
        val games = gamesTab()
        val play = framesUntil { semanticsNodes(games.requireView()).firstOrNull { it.isClickableText("Jouer") } }
        assertNotNull("the games' play buttons: ${texts(games.requireView())}", play)
        play!!.config[SemanticsActions.OnClick].action!!.invoke()

        val intent = framesUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == GameContainerActivity::class.java.name } }
        return follow(intent!!) as GameContainerActivity
    }

    @Test
    fun aGameArchiveOpensFromTheGamesTab() {
        val games = gamesTab()
        // The game center's archive row (games/feed/gamecenter), below its games: scrolled to, its card opens the archive
        val list = games.requireView().findViewById<RecyclerView>(R.id.feed_list)
        val card = framesUntil {
            list.adapter?.itemCount?.takeIf { it > 0 }?.let { list.scrollToPosition(it - 1) }
            semanticsNodes(laidOut(games.requireView())).firstOrNull { it.isClickableText("4 parties en archives") }
        }
        assertNotNull("the archive card: ${texts(games.requireView())}", card)
        card!!.config[SemanticsActions.OnClick].action!!.invoke()

        val intent = framesUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == GameArchivesActivity::class.java.name } }
        val archive = follow(intent!!) as GameArchivesActivity
        // An archived game of the default type, from the stand-in's games/archive
        val text = framesUntil { texts(archive.window.decorView).firstOrNull { it == "Mot du 15 décembre" } }
        assertNotNull("archive ${archive.viewModel.uiState.value}: ${texts(archive.window.decorView)}", text)
    }

    private fun gamesTab(): GamesFeedFragment {
        val home = homeScreen()
        home.findViewById<View>(R.id.navigation_space_games).performClick()
        return framesUntil { allFragments(home.supportFragmentManager).filterIsInstance<GamesFeedFragment>().firstOrNull() }!!
    }

    /** The texts of the Compose views under [root]. */
    private fun texts(root: View): List<String> =
        semanticsNodes(laidOut(root)).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun SemanticsNode.isClickableText(text: String) =
        config.getOrNull(SemanticsActions.OnClick) != null && config.getOrNull(SemanticsProperties.Disabled) == null &&
        allNodes(this).any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
}
