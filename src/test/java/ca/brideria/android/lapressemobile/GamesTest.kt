package ca.brideria.android.lapressemobile

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import jalvero.tordeno.feed.game.ui.GamesFeedFragment
import jalvero.tordeno.game.ui.archives.GameArchivesActivity
import jalvero.tordeno.game.ui.container.GameContainerActivity
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The games tab: the game center from the stand-in's games/feed/gamecenter, a game and the games' archive opened from it.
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
        val games = gamesTab()
        val play = framesUntil { semanticsNodes(games.requireView()).firstOrNull { it.isClickableText("Jouer") } }
        assertNotNull("the games' play buttons: ${texts(games.requireView())}", play)
        play!!.config[SemanticsActions.OnClick].action!!.invoke()

        val intent = framesUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == GameContainerActivity::class.java.name } }
        val game = follow(intent!!) as GameContainerActivity
        // The game's content, fetched by its link from the stand-in (games/<id>)
        val text = framesUntil { texts(game.window.decorView).firstOrNull { it == "Trouvez le mot en six essais." } }
        assertNotNull("game ${game.viewModel.state.value}: ${texts(game.window.decorView)}", text)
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
