package ca.brideria.android.lapressemobile

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.android.dpToPx
import app.card.horizontal.PostListAdapter
import app.feed.post.GenericPostViewHolder
import app.glide.transform.ResizeTransformation
import app.post.card.PostCardViewHolder
import card.CardViewHolder
import com.alexvasilkov.gestures.views.GestureImageView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.SingleRequest
import jalvero.starship.core.ui.module.web.WebHeightBridge
import jalvero.starship.core.ui.module.web.WebModuleViewHolder
import jalvero.tordeno.card.CardContainerFragment
import jalvero.tordeno.card.MultipleCardFragment
import jalvero.tordeno.feed.news.NewsFeedFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photofullscreen.PhotoFullscreenFragment
import java.time.Duration

/**
 * A story read from the news feed: opened by a tap on its row, its photo (as asked of Glide, and full screen), a swipe to the next story, its
 * links (one to another story, one outside), a swipe down that closes it.
 */
class ArticleTest : AppStartTest() {

    @Test
    fun feedItemOpensItsStoryWhosePhotoGoesFullScreenAndASwipeShowsTheNext() {
        // As on a device, each activity gets its own display's context (the full-screen photo's transition reads the
        // display's size from its views' context); by default Robolectric hands activities the application's context.
        System.setProperty(ACTIVITY_CONTEXTS, "true")
        val fragments = homeScreen().supportFragmentManager
        // stubs/newsapi/sample/posts/001-budget.json's row, tapped.
        val cards = openFromFeed(fragments, "1001")
        val story = story(cards, "1001", "Le conseil municipal a adopté son budget mardi soir.")
        fullScreenPhoto(fragments, cards)

        // The next story of the feed (newest first: 003-balado.json after 001-budget.json), swiped to.
        cards.smoothScrollToPosition(cards.getChildAdapterPosition(story.itemView) + 1)
        story(cards, "1003", "Notre équipe passe en revue les sorties de la semaine.")
    }

    /**
     * A quick swipe down (half the screen in 5 moves, 16 ms apart), given to the window as the system hands a finger's
     * events: the picture's exit (`Settings.ExitType.SCROLL`) starts once a move is 30dp past the touch slop, and
     * the photo closes when the exit ends. A slow drag goes to the page's vertical list instead: the picture's list
     * (`PhotoFullscreenRecyclerView`) hands a clearly vertical move back to it, and it takes the next one.
     */
    @Test
    fun quickSwipeDownClosesTheFullScreenPhoto() {
        System.setProperty(ACTIVITY_CONTEXTS, "true")
        val home = homeScreen()
        fullScreenPhoto(home.supportFragmentManager, openFromFeed(home.supportFragmentManager, "1001"))
        dragBy(home.window.decorView, home.window.decorView.height / 2f, steps = 5)
        assertNotNull(advanceUntil { home.supportFragmentManager.fragments.none { it is PhotoFullscreenFragment }.takeIf { it } })
    }

    /** A double tap on the full-screen photo zooms it in: its holder doubles the maximum zoom, the picture zooms to it. */
    @Test
    fun doubleTapZoomsTheFullScreenPhoto() {
        System.setProperty(ACTIVITY_CONTEXTS, "true")
        val home = homeScreen()
        val picture = fullScreenPhoto(home.supportFragmentManager, openFromFeed(home.supportFragmentManager, "1001"))
        val (window, zoom) = home.window.decorView to picture.controller.state.zoom
        tap(window, window.width / 2f, window.height / 2f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        tap(window, window.width / 2f, window.height / 2f)
        assertNotNull(advanceUntil { picture.controller.state.zoom.takeIf { it >= 2 * zoom } })
    }

    /**
     * The story's photo is asked of Glide as its row's binder (`PictureBinder`) asks it: centred inside its view, then
     * resized to the photo's size (800 by 600 dp: the stand-in's post gives none). The request keeps both, in that order.
     */
    @Test
    fun storyPhotoKeepsItsScaleTypeWithItsSize() {
        val story = story(openFromFeed(homeScreen().supportFragmentManager, "1001"), "1001", "Le conseil municipal a adopté son budget mardi soir.")
        val picture = holders<RecyclerView.ViewHolder>(story.binding.cardContentRecyclerview)
            .first { it.javaClass.simpleName.startsWith("PhotoLayout") }.itemView.findViewById<ImageView>(R.id.image_view)
        val request = advanceUntil { picture.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? SingleRequest<*> }
        val options = SingleRequest::class.java.getDeclaredField("requestOptions").apply { isAccessible = true }.get(request) as BaseRequestOptions<*>
        val px = { dp: Int -> dpToPx(dp, picture.context).toInt() }
        assertEquals(MultiTransformation(CenterInside(), ResizeTransformation(px(600), px(800))), options.transformations[Bitmap::class.java])
    }

    /** Native graphics, so that the text module lays its text out as a device does and a tap finds the link's words. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun linksInAStoryOpenTheBrowserOrTheStoryTheyName() {
        val fragments = homeScreen().supportFragmentManager
        // stubs/newsapi/sample/posts/002-hockey.json: a text module with an outside link, then a link to 001-budget.json.
        val story = story(openFromFeed(fragments, "1002"), "1002", "Lire aussi")
        tapText(story, "le site de la ligue")
        assertEquals("https://www.ligue.example/horaire", advanceUntil { shadowOf(app).nextStartedActivity }?.dataString)

        tapText(story, "le budget municipal")
        val opened = advanceUntil { find<MultipleCardFragment>(fragments) }!!.requireView()
        story(views(opened).filterIsInstance<RecyclerView>().first(), "1001", "Le conseil municipal a adopté son budget mardi soir.")
    }

    @Test
    fun storyShowsItsListAndButtonModules() {
        val fragments = homeScreen().supportFragmentManager
        // stubs/newsapi/sample/posts/007-modules.json: its button and list modules, below its media modules.
        val story = story(openFromFeed(fragments, "1007"), "1007", "Après deux ans de travaux")
        val content = story.binding.cardContentRecyclerview
        for (words in listOf("Voir l'horaire", "Mardi au dimanche")) {
            assertNotNull(words, advanceUntil { (words in texts(story.itemView)).takeIf { it } ?: run { content.scrollBy(0, content.height / 2); null } })
        }
    }

    /** In the dark theme (the settings' choice, kept in the "theme" preference) a story's action buttons stand out from their dark header. */
    @Test
    fun storyActionButtonsAreReadableInTheDarkTheme() {
        preferences().edit().putString("theme", "dark").commit()
        // stubs/newsapi/sample/posts/007-modules.json: its user-action module (save and share buttons, no styles of its own).
        val story = story(openFromFeed(homeScreen().supportFragmentManager, "1007"), "1007", "Après deux ans de travaux")
        val header = advanceUntil { holders<CardViewHolder>(story.binding.cardContentRecyclerview).firstOrNull() }!!.itemView
        val fill = { ((header.background as LayerDrawable).findDrawableByLayerId(R.id.background_fill) as GradientDrawable).color!!.defaultColor }
        val text = { header.findViewById<TextView>(R.id.secondary_button).currentTextColor }
        val readable = advanceUntil { (ColorUtils.calculateContrast(text(), fill()) >= 4.5).takeIf { it } }
        assertNotNull("text ${Integer.toHexString(text())} on ${Integer.toHexString(fill())}", readable)
    }

    /** The web module's page reports its height through the "relayout" bridge; one with no height yet is logged, not thrown. */
    @Test
    fun webModuleTakesTheHeightItsPageReports() {
        val story = story(openFromFeed(homeScreen().supportFragmentManager, "1007"), "1007", "Après deux ans de travaux")
        val content = story.binding.cardContentRecyclerview
        val web = advanceUntil { holders<WebModuleViewHolder>(content).firstOrNull() ?: run { content.scrollBy(0, content.height / 2); null } }!!
        val bridge = shadowOf(web.binding.webView).getJavascriptInterface("relayout") as WebHeightBridge
        bridge.receiveMessageFromJS("""{"height":""}""")
        bridge.receiveMessageFromJS("""{"height":"120"}""")
        assertNotNull(advanceUntil { web.binding.webView.layoutParams.height.takeIf { it == 120 } })
    }

    /** A story's post that comes again shorter while its rows show (as a newer version does) shows only what it still holds. */
    @Test
    fun aStoryThatComesAgainShorterShowsOnlyItsRows() {
        val cards = openFromFeed(homeScreen().supportFragmentManager, "1008")
        // stubs/newsapi/sample/posts/008-bibliotheque.json: its fourth paragraph among the rows shown.
        val story = story(cards, "1008", "Le deuxième étage accueille")
        val post = (cards.adapter as PostListAdapter).posts.first { it.postItem.id == "1008" }.postItem
        story.updateItem(post.copy(items = post.items.take(3)))
        // The rows the card's list lays out (its layout manager's children).
        val rows = story.binding.cardContentRecyclerview.layoutManager!!
        assertNotNull(advanceUntil { ("Le deuxième étage accueille" !in (0 until rows.childCount).joinToString { texts(rows.getChildAt(it)!!) }).takeIf { it } })
    }

    @Test
    fun swipeDownClosesTheStory() {
        val fragments = homeScreen().supportFragmentManager
        story(openFromFeed(fragments, "1001"), "1001", "Le conseil municipal a adopté son budget mardi soir.")
        val container = find<CardContainerFragment>(fragments)!!.requireView()
        dragBy(container, container.height / 2f)
        assertNotNull(advanceUntil { fragments.fragments.none { it is CardContainerFragment }.takeIf { it } })
    }

    @After
    fun defaultContexts() {
        System.clearProperty(ACTIVITY_CONTEXTS)
    }

    /** Taps the row of [postId] in the news feed, scrolled until it shows (its click runs its open-card action); the stories' list. */
    private fun openFromFeed(fragments: FragmentManager, postId: String): RecyclerView {
        val feed = views(find<NewsFeedFragment>(fragments)!!.requireView()).filterIsInstance<RecyclerView>().first()
        val row = idleUntil {
            holders<GenericPostViewHolder>(feed).firstOrNull {
                it.viewModel.state.value.postOpenCard?.feedItemClicked?.selfLink?.endsWith("/posts/$postId") == true
            } ?: run { feed.scrollBy(0, feed.height / 2); null }
        }!!
        runBlocking { row.viewModel.handleAction(row.viewModel.state.value.postOpenCard) }
        return find<CardContainerFragment>(fragments)!!.requireView().findViewById(R.id.horizontal_recycler_view)
    }

    /** A tap on [words] in a text module of [story], the story scrolled until they show. */
    private fun tapText(story: PostCardViewHolder, words: String) {
        val content = story.binding.cardContentRecyclerview
        val (root, node) = advanceUntil {
            views(content).filterIsInstance<ViewRootForTest>().firstNotNullOfOrNull { root ->
                allNodes(root.semanticsOwner.unmergedRootSemanticsNode)
                    .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { words in it.text } }?.let { root to it }
            } ?: run { content.scrollBy(0, content.height / 2); null }
        }!!
        val layout = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
        val at = node.positionInRoot + layout.getBoundingBox(layout.layoutInput.text.indexOf(words) + 2).center
        tap(root.view, at.x, at.y)
    }

    /**
     * The photo of story 1001 in [cards] (its row's picture view: both photo rows listen on R.id.image_view), tapped:
     * the full-screen photo's picture, once its enter transition has ended (its close button at full alpha).
     */
    private fun fullScreenPhoto(fragments: FragmentManager, cards: RecyclerView): GestureImageView {
        val story = story(cards, "1001", "Le conseil municipal a adopté son budget mardi soir.")
        val photo = holders<RecyclerView.ViewHolder>(story.binding.cardContentRecyclerview)
            .first { it.javaClass.simpleName.startsWith("PhotoLayout") }
        tap(photo.itemView.findViewById<ImageView>(R.id.image_view))
        val page = advanceUntil {
            fragments.fragments.filterIsInstance<PhotoFullscreenFragment>().firstOrNull()?.view?.takeIf { it.findViewById<View>(R.id.pager_image).alpha == 1f }
        }
        return views(page!!).filterIsInstance<GestureImageView>().single()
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
    private fun tap(view: View, x: Float = 5f, y: Float = 5f) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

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
