package ca.brideria.android.lapressemobile

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.login.popup.BookmarkLoginPopupFragment
import app.support.LoginCore
import com.google.firebase.auth.FirebaseAuth
import jalvero.starship.core.login.main.LoginActivity
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.feed.bookmark.ui.BookmarkFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Bookmarks from the start: the bookmarks tab, a story bookmarked while logged out (the login pop-up, then
 * the story saved once the reader has logged in) on the Firebase Auth and Firestore stand-ins.
 */
class BookmarkTest : AppStartTest() {

    /**
     * The home screen of a reader who is logged out: no user on Firebase Auth, and the app's login state
     * (which outlives a test in this process) told of the log-out as the app's own log-out does.
     */
    private fun loggedOutHome(): HomeActivity {
        FirebaseAuth.getInstance().signOut()
        val home = homeScreen()
        LoginCore.injectionLibrary.signOut()
        idleUntil { false }
        return home
    }

    @Test
    fun bookmarksTabAsksALoggedOutReaderToLogIn() {
        val home = loggedOutHome()
        home.findViewById<View>(R.id.navigation_space_bookmarks).performClick()
        val bookmarks = find<BookmarkFragment>(home.supportFragmentManager)!!
        val overlayButton = idleUntil { bookmarks.view?.findViewById<View>(R.id.bookmarkButton)?.takeIf { it.isShown } }!!
        overlayButton.performClick()
        assertEquals(LoginActivity::class.java.name, idleUntil { shadowOf(app).nextStartedActivity }?.component?.className)
    }

    @Test
    fun storyBookmarkedLoggedOutIsSavedAfterLogin() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("lecteur@example.com", "secret1")
        val home = loggedOutHome()
        val story = "Victoire en prolongation au hockey"
        // The reader taps the bookmark button of the story's row in the news feed.
        val row = idleUntil { composeRoots(home.window.decorView).firstOrNull { story in texts(it.semanticsOwner.unmergedRootSemanticsNode) } }!!
        val bookmark = nodes(row.semanticsOwner.unmergedRootSemanticsNode).first { it.config.getOrNull(SemanticsProperties.TestTag) == "bookmark" }
        bookmark.config[SemanticsActions.OnClick].action!!.invoke()

        // Logged out: the pop-up asks to log in, and its button opens the login screen.
        val popup = find<BookmarkLoginPopupFragment>(home.supportFragmentManager)!!
        idleUntil { popup.view }!!.findViewById<View>(R.id.connect_button).performClick()
        assertEquals(LoginActivity::class.java.name, idleUntil { shadowOf(app).nextStartedActivity }?.component?.className)
        // The login screens sign in on Firebase Auth and tell the login bus, as LoginUseCase does.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("lecteur@example.com", "secret1").result
        LoginCore.resultBus.emitLoginEvent()

        // The pending bookmark is saved: the bookmarks tab lists the story, fetched from the news API.
        home.findViewById<View>(R.id.navigation_space_bookmarks).performClick()
        val bookmarks = find<BookmarkFragment>(home.supportFragmentManager)!!
        assertNotNull(idleUntil { bookmarks.view?.let { view -> composeRoots(view).firstOrNull { story in texts(it.semanticsOwner.unmergedRootSemanticsNode) } } })
        // Loaded, the list's refresh spinner stops.
        assertNotNull(idleUntil { bookmarks.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).takeIf { !it.isRefreshing } })
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(node: SemanticsNode): List<String> =
        nodes(node).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
}
