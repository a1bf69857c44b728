/*
 * Shows the showcase feed inside the shared feed fragment base, supplying its own toolbar layout,
 * content layout and title. Creation applies the toolbar layout before the base builds its view.
 * Once the view exists, the fragment sets the title and locks scroll direction on the list. When a
 * carousel id argument is present, it also asks the view model to scroll there after a fixed wait.
 * Becoming active announces the showcase selection to navigation, and scrollTo drives both the
 * list and the feed controller to the same position.
 */
package jalvero.tordeno.feed.showcase.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import resources.ContextualFeedViewIds
import app.feed.toolbar.FeedToolbarController
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import jalvero.tordeno.base.FeedReselectedEvent
import jalvero.tordeno.base.ShowcaseReselected
import jalvero.tordeno.base.ShowcaseSelected
import jalvero.tordeno.feed.list.SmoothScrollLinearLayoutManager
import jalvero.tordeno.feed.ui.BaseFeedFragment
import remoteimage.StyleIds
import scroll.ScrollTarget
import app.scroll.attachScrollDirectionLock
import showcaseres.LayoutIds
import showcaseres.StringIds
import app.toolbar2.ToolbarViewModel
import app.di.providers.CarouselViewModel

class ShowcaseFragment : BaseFeedFragment<CarouselViewModel, ToolbarViewModel>(), ScrollTarget {

    @Inject
    internal lateinit var feedToolbarController: FeedToolbarController

    lateinit var recyclerView: RecyclerView

    override val reselectedEvent: FeedReselectedEvent
        get() = ShowcaseReselected

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewGroup {
        // Runs ahead of super.onCreateView, so the toolbar layout is chosen before the base builds
        // the view.
        toolbarContainerController.applyLayout(LayoutIds.showcaseToolbar)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun inflateContent(inflater: LayoutInflater, constraintLayout: ConstraintLayout) {
        inflater.inflate(LayoutIds.showcaseContent, constraintLayout, true)
    }

    override fun onActiveChanged(active: Boolean) {
        super.onActiveChanged(active)
        if (active) {
            navigationDirector.emitFeedSelected(ShowcaseSelected)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addViewListener(feedToolbarController)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.context?.let {
            toolbarViewModel.toolbarStateHolder.setTitle(
                it.getString(StringIds.title),
                ResourcesCompat.getFont(it, StyleIds.TITLE_FONT)
            )
        }

        recyclerView = view.findViewById(ContextualFeedViewIds.feedRecyclerView)
        recyclerView.attachScrollDirectionLock()
        // With no carouselId argument nothing is scheduled; the coroutine belongs to the fragment
        // lifecycle, so destroying the fragment within the 1800 ms cancels the pending scroll.
        arguments?.getString("carouselId")?.let { carouselId ->
            lifecycleScope.launch {
                // Give the feed time to load before scrolling to the requested carousel
                delay(1800)
                feedViewModel.scrollToCarousel(carouselId)
            }
        }
    }

    override fun scrollTo(position: Int) {
        // The cast throws for any layout manager that is not a SmoothScrollLinearLayoutManager,
        // including a missing one; after it, both the custom smooth scroller and
        // smoothScrollToPosition target the same position.
        val llm = recyclerView.layoutManager
        (llm as SmoothScrollLinearLayoutManager).scrollToPositionSmoothly(recyclerView, position)
        recyclerView.smoothScrollToPosition(position)
        feedController.scrollToPosition(position)
    }

    companion object
}
