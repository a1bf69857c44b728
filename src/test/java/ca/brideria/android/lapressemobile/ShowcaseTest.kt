package ca.brideria.android.lapressemobile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.article.CarouselBlock2
import feed.ui.adapter.FeedAdapter
import jalvero.tordeno.feed.showcase.ui.ShowcaseFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** The showcase tab: a tap on it in the bottom bar shows one carousel a section from the news API's feeds/showcase. */
class ShowcaseTest : AppStartTest() {

    @Test
    fun showcaseTabShowsACarouselPerSection() {
        val home = homeScreen()
        home.findViewById<View>(R.id.navigation_space_showcase).performClick()
        val showcase = find<ShowcaseFragment>(home.supportFragmentManager)!!
        val carousels = idleUntil {
            val list = showcase.view?.findViewById<RecyclerView>(R.id.feed_list)
            (list?.adapter as? FeedAdapter)?.currentList?.filterIsInstance<CarouselBlock2>()?.takeIf { it.isNotEmpty() }
        }!!
        // The sample's sections that hold posts, in the order of sections.json.
        assertEquals(listOf("Actualités", "Politique", "International", "Sports", "Arts"), carousels.map { it.title.text.toString() })
        // The showcase is one page: no carousel takes its kind ("carouselV2") for a next link.
        assertEquals(setOf(""), carousels.map { it.nextLink }.toSet())
    }
}
