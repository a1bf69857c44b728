package ca.brideria.android.lapressemobile

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.feed.post.GenericPostViewHolder
import app.post.card.PostCardViewHolder
import jalvero.tordeno.card.CardContainerFragment
import jalvero.tordeno.feed.news.NewsFeedFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import photofullscreen.PhotoFullscreenFragment
import java.time.Duration

/** A story read from the news feed: opened by a tap on its row, its photo full screen, a swipe to the next story. */
class ArticleTest : AppStartTest() {

    @Test
    fun feedItemOpensItsStoryWhosePhotoGoesFullScreenAndASwipeShowsTheNext() {
        // As on a device, each activity gets its own display's context (the full-screen photo's transition reads the
        // display's size from its views' context); by default Robolectric hands activities the application's context.
        System.setProperty(ACTIVITY_CONTEXTS, "true")
        val home = homeScreen()
        val fragments = home.supportFragmentManager
        val feed = views(find<NewsFeedFragment>(fragments)!!.requireView()).filterIsInstance<RecyclerView>().first()
        // stubs/newsapi/sample/posts/001-budget.json's row, tapped (the row's click runs its open-card action).
        val row = idleUntil {
            holders<GenericPostViewHolder>(feed).firstOrNull {
                it.viewModel.state.value.postOpenCard?.feedItemClicked?.selfLink?.endsWith("/posts/1001") == true
            }
        }!!
        runBlocking { row.viewModel.handleAction(row.viewModel.state.value.postOpenCard) }

        val cards = find<CardContainerFragment>(fragments)!!.requireView().findViewById<RecyclerView>(R.id.horizontal_recycler_view)
        val story = story(cards, "1001", "Le conseil municipal a adopté son budget mardi soir.")

        // The story's photo (its row's picture view: both photo rows listen on R.id.image_view), tapped.
        val photo = holders<RecyclerView.ViewHolder>(story.binding.cardContentRecyclerview)
            .first { it.javaClass.simpleName.startsWith("PhotoLayout") }
        tap(photo.itemView.findViewById<ImageView>(R.id.image_view))
        assertNotNull(advanceUntil { fragments.fragments.filterIsInstance<PhotoFullscreenFragment>().firstOrNull() })

        // The next story of the feed (newest first: 003-balado.json after 001-budget.json), swiped to.
        cards.smoothScrollToPosition(cards.getChildAdapterPosition(story.itemView) + 1)
        story(cards, "1003", "Notre équipe passe en revue les sorties de la semaine.")
    }

    @After
    fun defaultContexts() {
        System.clearProperty(ACTIVITY_CONTEXTS)
    }

    /** The card of [postId] once its post, fetched by its selfLink from the stand-in, shows [text]. */
    private fun story(cards: RecyclerView, postId: String, text: String): PostCardViewHolder {
        val card = advanceUntil { holders<PostCardViewHolder>(cards).firstOrNull { it.postId == postId && text in texts(it.itemView) } }
        assertNotNull("$postId with \"$text\": ${holders<PostCardViewHolder>(cards).map { it.postId to texts(it.itemView) }}", card)
        return card!!
    }

    /** Runs the main looper with the clock moving (animations, delayed posts) until [result] gives a value. */
    private fun <T> advanceUntil(result: () -> T?): T? {
        repeat(120) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            result()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /** A tap as a finger gives it: down, then up at the same place. */
    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    private inline fun <reified T : RecyclerView.ViewHolder> holders(list: RecyclerView): List<T> =
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<T>()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }.orEmpty())

    /** The text [view] shows: its text views' and its composables' (the text modules are composables). */
    private fun texts(view: View): String = views(view).joinToString("\n") {
        (it as? TextView)?.text?.toString() ?: (it as? ViewRootForTest)?.semanticsOwner?.rootSemanticsNode?.let(::texts).orEmpty()
    }

    private fun texts(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.map(::texts)).joinToString("\n")

    private companion object {
        const val ACTIVITY_CONTEXTS = "robolectric.createActivityContexts"
    }
}
