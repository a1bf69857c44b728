/*
 * Opens the home screen, switches to the menu tab and checks the section menu, the section feed,
 * the section search, the donation link and favourites. Section rows are found through the list
 * adapter's current items and then scrolled into view, so each lookup runs inside idleUntil or
 * framesUntil and returns null until its row or node is ready. Compose buttons are found through
 * the semantics tree of each Compose root view. Text views and Compose nodes are read by one
 * recursive helper, and describe builds the message shown when a row cannot be found.
 */
package ca.brideria.android.lapressemobile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.support.LoginCore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.feed.contextual.ContextualNewsFeedFragment
import jalvero.tordeno.menu.drawer.view.SectionMenuFragment
import jalvero.tordeno.menu.search.view.SubsectionSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import sectionmodel.SectionItemModel

/** The menu tab: the sections from the stand-in's sections/app, a section's feed, the section search, the donation link, a favourite section. */
class MenuTest : AppStartTest() {

    @Test
    fun menuTabListsTheSectionsAndATapOpensTheSectionFeed() {
        val home = homeScreen()
        home.findViewById<View>(R.id.navigation_space_menu).performClick()
        // row returns null until the adapter holds SPORTS and a layout after its scroll has bound
        // a holder showing that name.
        val sports = idleUntil { sectionList(home)?.let { row(it, "SPORTS") } }
        assertNotNull("the stand-in's sections in the menu: ${describe(home)}", sports)

        sports!!.performClick()
        // The click swaps in the section's feed fragment, found by type in the home screen's
        // fragment manager.
        val feed = find<ContextualNewsFeedFragment>(home.supportFragmentManager)
        assertNotNull(feed)
        // The one sample post of the sports section
        assertNotNull(idleUntil { texts(feed!!.requireView()).firstOrNull { it == "Victoire en prolongation au hockey" } })
    }

    @Test
    fun sectionSearchFromTheMenuFiltersTheSectionsByName() {
        val home = homeScreen()
        home.findViewById<View>(R.id.navigation_space_menu).performClick()
        // takeIf keeps the list only once the SPORTS row is present, so the sections are loaded
        // before the footer is looked for.
        val list = idleUntil { sectionList(home)?.takeIf { row(it, "SPORTS") != null } }
        assertNotNull("the stand-in's sections in the menu: ${describe(home)}", list)
        // The footer's search button ends the list.
        val button = idleUntil {
            // Scrolling to the last position on each pass brings the footer into view, so its
            // Compose button exists to be found.
            list!!.scrollToPosition(list.adapter!!.itemCount - 1)
            composeNode(list, home.getString(R.string.menu_search))
        }
        assertNotNull("the footer's search button: ${describe(home)}", button)
        button!!.config[SemanticsActions.OnClick].action!!.invoke()

        val search = follow(idleUntil { shadowOf(app).nextStartedActivity }!!) as SubsectionSearchActivity
        val results = search.findViewById<RecyclerView>(R.id.subSectionSearchRecyclerView)
        // Both names must be listed before typing, so the later single result comes from the
        // filter and not from a list that is still loading.
        assertNotNull(idleUntil { texts(results).takeIf { it.containsAll(listOf("ACTUALITÉS", "POLITIQUE")) } })
        search.findViewById<EditText>(R.id.section_menu_search_entry).setText("spo")
        // Frames, so the debounced query is answered and the rows that leave the list finish their animation.
        val shown = { texts(results).filter { it.isNotBlank() } }
        // If framesUntil gives null, the elvis falls back to the texts shown now, so a failure
        // reports what the list actually holds.
        assertEquals(listOf("SPORTS"), framesUntil { shown().takeIf { it == listOf("SPORTS") } } ?: shown())
    }

    @Test
    fun theMenuDonationLinkOpensTheDonationPage() {
        val home = homeScreen()
        // The donation values are set before the menu tab opens. The trailing "100%" checks that
        // the URL reaches the intent unchanged.
        remoteConfig("sections_donations_title" to "Faites un don", "sections_donations_url" to "https://news.example/dons?objectif=100%", "enable_sections_donation" to "true")
        home.findViewById<View>(R.id.navigation_space_menu).performClick()
        val link = idleUntil { composeNode(home.window.decorView, "Faites un don") }
        assertNotNull("the donation link over the menu: ${describe(home)}", link)
        link!!.config[SemanticsActions.OnClick].action!!.invoke()
        // dataString is the started intent's URI as a string, compared in full with the configured
        // URL.
        assertEquals("https://news.example/dons?objectif=100%", idleUntil { shadowOf(app).nextStartedActivity }?.dataString)
    }

    @Test
    fun aLoggedInReadersFavouriteSectionIsKeptOnFirestore() {
        signIn("favoris@example.com")
        val home = homeScreen()
        // The login event is sent after the home screen is up, with the reader already signed in.
        LoginCore.resultBus.emitLoginEvent()
        home.findViewById<View>(R.id.navigation_space_menu).performClick()
        // The star of the section's menu row.
        idleUntil { sectionList(home)?.let { row(it, "SPORTS") } }!!.findViewById<View>(R.id.favorite_toggle).performClick()
        // Favourites are queried by the signed-in user's uid, so only this reader's documents
        // count.
        val favourites = FirebaseFirestore.getInstance().collection("favoriteSections")
            .whereEqualTo("userId", FirebaseAuth.getInstance().currentUser!!.uid)
        // takeIf waits out the empty result until the write shows up. The stored identifier is
        // lower case ("sports"), while the row shows the display name "SPORTS".
        assertEquals(listOf("sports"), idleUntil { favourites.get().result.documents.map { it.get("identifier") }.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun aTapOnTheSearchsTopSectionUnderItsStickyHeaderOpensIt() {
        homeScreen()
        val search = follow(Intent(app, SubsectionSearchActivity::class.java))
        val results = search.findViewById<RecyclerView>(R.id.subSectionSearchRecyclerView)
        // The first child counts only once it shows some text, that is, once a bound row is laid
        // out.
        val top = idleUntil { results.getChildAt(0)?.takeIf { texts(it).isNotEmpty() } }!!
        // A drawn frame lays the top section's header over its row; the finger goes down and up on it.
        results.draw(Canvas(Bitmap.createBitmap(results.width, results.height, Bitmap.Config.ARGB_8888)))
        // Half the top row's width and height, passed to the list as coordinates in the list
        // itself.
        val (x, y, time) = Triple(top.width / 2f, top.height / 2f, SystemClock.uptimeMillis())
        results.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event comes 100 ms after the down at the same point, well under the long-press
        // timeout, so the pair reads as a tap.
        results.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0))
        assertNotNull("the search closes for the section's feed", idleUntil { search.isFinishing })
    }

    /**
     * Null until the menu fragment and its view exist.
     */
    private fun sectionList(home: HomeActivity): RecyclerView? =
        find<SectionMenuFragment>(home.supportFragmentManager)?.view?.findViewById(R.id.contextual_feed_recycler_view)

    /** The row of the section named [name], scrolled into view (it shows after the next layout). */
    private fun row(list: RecyclerView, name: String): View? {
        // With no ListAdapter the items are empty, so position is -1 and the row is null.
        val items = (list.adapter as? ListAdapter<*, *>)?.currentList.orEmpty()
        // For example, with items [header, ACTUALITÉS, SPORTS] the position is 2.
        val position = items.indexOfFirst { (it as? SectionItemModel)?.section?.displayName == name }
        if (position < 0) return null
        list.scrollToPosition(position)
        // The holder is null until a layout follows the scroll. The name check accepts the view
        // only when its section_name shows that name.
        return list.findViewHolderForAdapterPosition(position)?.itemView
            ?.takeIf { it.findViewById<TextView>(R.id.section_name)?.text?.toString() == name }
    }

    /**
     * Used only in assertion messages: fragment classes, item classes, and the list's size and
     * number of shown children.
     */
    private fun describe(home: HomeActivity): String {
        val list = sectionList(home)
        return "fragments ${allFragments(home.supportFragmentManager).map { it.javaClass.simpleName }}, " +
            "rows ${(list?.adapter as? ListAdapter<*, *>)?.currentList?.map { it.javaClass.simpleName }}, " +
            "list ${list?.width}x${list?.height} with ${list?.childCount} shown"
    }

    /** The texts shown under [root]: its text views' and its Compose views'. */
    private fun texts(root: View): List<String> = when {
        // This branch must come before the ViewGroup one, because a Compose root view is also a
        // ViewGroup. Unmerged nodes keep each text on its own node.
        root is ViewRootForTest -> root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Hidden text views are skipped.
        root is TextView && root.isShown -> listOf(root.text.toString())
        // Children are walked depth-first in order, so the texts keep their on-screen order.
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
