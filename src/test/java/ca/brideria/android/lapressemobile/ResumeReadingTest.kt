package ca.brideria.android.lapressemobile

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.feed.post.GenericPostViewHolder
import app.post.card.PostCardViewHolder
import app.support.LoginCore
import com.google.firebase.auth.FirebaseAuth
import jalvero.tordeno.card.CardContainerFragment
import jalvero.tordeno.card.MultipleCardFragment
import jalvero.tordeno.feed.news.NewsFeedFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * Resume reading: a story opened from a feed row and dragged up to full scale is engaged; left under 58 % read, the
 * app's ResumeReadingViewModel (a process lifecycle observer) keeps it as the post to offer at the next start.
 */
class ResumeReadingTest : AppStartTest() {

    /** Native graphics, so that the story's text lines take their height and a long story does not show whole at once. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anEngagedStoryLeftUnderHalfReadIsKeptToResume() {
        val fragments = homeScreen().supportFragmentManager
        // ProcessLifecycleOwner follows only the JVM's first application: this one's observer gets the start from the test.
        val (process, resume) = ProcessLifecycleOwner.get() to app.resumeReadingUseCase
        if (!process.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) resume.onStart(process)

        // stubs/newsapi/sample/posts/008-bibliotheque.json, twenty paragraphs long: its row, scrolled to and tapped.
        val feed = find<NewsFeedFragment>(fragments)!!.requireView().findViewById<RecyclerView>(R.id.feed_list)
        val row = idleUntil {
            holders<GenericPostViewHolder>(feed).firstOrNull { it.viewModel.state.value.postOpenCard?.feedItemClicked?.selfLink?.endsWith("/posts/1008") == true }
                ?: run { feed.scrollBy(0, feed.height / 2); null }
        }!!
        runBlocking { row.viewModel.handleAction(row.viewModel.state.value.postOpenCard) }
        val card = find<CardContainerFragment>(fragments)!!.requireView()
        val cards = card.findViewById<RecyclerView>(R.id.horizontal_recycler_view)
        framesUntil { holders<PostCardViewHolder>(cards).firstOrNull { it.postId == "1008" && it.binding.cardContentRecyclerview.adapter!!.itemCount > 3 } }!!
        dragBy(card, -card.height / 2f)

        // Engaged with its first screen read (its list scrolled by the drag, under 58 %): kept as the unfinished post.
        assertEquals("${app.tordenoContextProvider.cardItem}", "1008", idleUntil { preferences().getString("unfinishedPostId", null) })
    }

    /** The next start, with what the first test's session left (1008 kept to resume), for a signed-in reader. */
    @Test
    fun theNextStartOffersTheStoryLeftHalfReadAndATapOpensIt() {
        preferences().edit().putString("unfinishedPostId", "1008").commit()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("lectrice@example.com", "Secret12")
        FirebaseAuth.getInstance().signInWithEmailAndPassword("lectrice@example.com", "Secret12")
        val home = homeScreen()
        LoginCore.resultBus.emitLoginEvent()
        val (process, resume) = ProcessLifecycleOwner.get() to app.resumeReadingUseCase
        if (!process.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) resume.onStart(process)

        // The resume card over the home feed (the home shell's compose layer): its post fetched from the API
        // (postsListUrl + id), its title shown.
        val title = idleUntil {
            semanticsNodes(laidOut(home.findViewById(R.id.home_compose_view))).firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "La bibliothèque centrale rouvre" }
            }
        }!!
        generateSequence(title) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // The story opens on its own over the home shell (its link resolved, as a push's), the standalone story container.
        val cards = find<MultipleCardFragment>(home.supportFragmentManager)!!.requireView().findViewById<RecyclerView>(R.id.horizontal_recycler_view)
        assertEquals("1008", framesUntil { holders<PostCardViewHolder>(cards).firstOrNull()?.postId })
    }
}
