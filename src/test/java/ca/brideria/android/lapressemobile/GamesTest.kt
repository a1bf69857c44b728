package ca.brideria.android.lapressemobile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import jalvero.tordeno.feed.game.ui.GamesFeedFragment
import jalvero.tordeno.game.ui.container.GameContainerActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The games tab: the game center from the stand-in's games/feed/gamecenter, and a game opened from it. */
class GamesTest : AppStartTest() {

    @Test
    fun gamesTabListsTheGameCenter() {
        val games = gamesTab()
        // The two games of the stand-in's games.json
        assertNotNull(idleUntil { texts(games.requireView()).takeIf { it.containsAll(listOf("Mot du jour", "Sudoku")) } })
    }

    @Test
    fun aGameOpensFromItsRowWithItsContent() {
        val games = gamesTab()
        val play = idleUntil { composeNode(games.requireView(), "Jouer") }
        assertNotNull("the games' play buttons: ${texts(games.requireView())}", play)
        play!!.config[SemanticsActions.OnClick].action!!.invoke()

        val game = follow(idleUntil { shadowOf(app).nextStartedActivity }!!)
        assertTrue(game is GameContainerActivity)
        // The game's content, fetched by its link from the stand-in (games/<id>)
        assertNotNull(idleUntil { texts(game.window.decorView).firstOrNull { it == "Trouvez le mot en six essais." } })
    }

    private fun gamesTab(): GamesFeedFragment {
        val home = homeScreen()
        home.findViewById<View>(R.id.navigation_space_games).performClick()
        return find<GamesFeedFragment>(home.supportFragmentManager)!!
    }

    /** The texts shown under [root]: its text views' and its Compose views'. */
    private fun texts(root: View): List<String> = when {
        root is ViewRootForTest -> root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        root is TextView && root.isShown -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The clickable Compose node under [root] that shows [text]. */
    private fun composeNode(root: View, text: String): SemanticsNode? = when (root) {
        is ViewRootForTest -> root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { composeNode(root.getChildAt(it), text) }
        else -> null
    }
}
