package ca.brideria.android.lapressemobile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A story read from the news feed: a tap on its row opens its card, where the text of the stand-in's post shows. */
class ArticleTest : AppStartTest() {

    @Test
    fun feedItemOpensItsStoryWithItsText() {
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

        story(cards, "1001", "Le conseil municipal a adopté son budget mardi soir.")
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
}
