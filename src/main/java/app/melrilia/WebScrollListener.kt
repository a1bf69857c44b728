/*
 * Pauses web modules in the carousel's visible cards while it scrolls and resumes those in the
 * centred card once it is idle. It walks outer PostCardViewHolder items into their inner content
 * lists and acts on each visible WebModuleViewHolder through its webViewModel. attach must run
 * before reloadAllWeb or any idle callback, because it sets the lateinit carousel reference.
 * scrollPending and resetRunnable give the same once-per-gesture pause and posted resume, with no
 * preference check.
 */
package app.melrilia

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.post.card.PostCardViewHolder
import jalvero.tordeno.card.horizontal.widget.HorizontalRecyclerView
import jalvero.starship.core.ui.module.web.WebModuleViewHolder
import ui.systembars.MainThreadPoster

class WebScrollListener() : RecyclerView.OnScrollListener() {

    /**
     * Set only by attach; use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var horizontalRecyclerView: HorizontalRecyclerView

    /**
     * Keeps pauseAllWeb to one call per gesture, from the first non-idle state until the posted
     * resume clears it.
     */
    private var scrollPending = false
    /**
     * A single instance, so cancel removes exactly what post queued.
     */
    private val resetRunnable = Runnable { resumeAutoplay() }

    private fun forEachCardContent(recyclerView: HorizontalRecyclerView, action: (WebModuleViewHolder) -> Unit) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()

        (firstVisibleIndex..lastVisibleIndex)
            .map { recyclerView.findViewHolderForLayoutPosition(it) as PostCardViewHolder? }
            .forEach { postCardViewHolder ->
                postCardViewHolder?.apply {
                    invokeOnCards(binding.cardContentRecyclerview, action)
                }
            }
    }

    private fun forEachCardInView(recyclerView: HorizontalRecyclerView, action: (WebModuleViewHolder) -> Unit) {
        forEachCardContent(recyclerView, action)
    }

    private fun invokeOnCards(recyclerView: RecyclerView, action: (WebModuleViewHolder) -> Unit) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()

        (firstVisibleIndex..lastVisibleIndex)
            .map { recyclerView.findViewHolderForLayoutPosition(it) }
            .filterIsInstance<WebModuleViewHolder>()
            .forEach(action)
    }

    fun reloadAllWeb() {
        // Reloads every visible web module in every visible card, not just the centred one.
        forEachCardInView(horizontalRecyclerView, ::reloadWeb)
    }

    private fun reloadWeb(module: WebModuleViewHolder) {
        module.webViewModel.reload()
    }

    fun attach(recyclerView: HorizontalRecyclerView) {
        horizontalRecyclerView = recyclerView
        recyclerView.addOnScrollListener(this)
    }

    private fun pauseAllWeb(recyclerView: HorizontalRecyclerView) {
        forEachCardInView(recyclerView, ::pauseWeb)
    }

    private fun pauseWeb(module: WebModuleViewHolder) {
        module.webViewModel.onPause()
    }

    private fun refreshCenteredWeb(recyclerView: HorizontalRecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // The first completely visible card counts as centred; NO_POSITION means nothing resumes.
        val centerIndex = layoutManager.findFirstCompletelyVisibleItemPosition()

        if (centerIndex != RecyclerView.NO_POSITION) {
            val centerCard = recyclerView.findViewHolderForLayoutPosition(centerIndex) as PostCardViewHolder?

            centerCard?.let {
                invokeOnCards(it.binding.cardContentRecyclerview, ::refreshWeb)
            }
        }
    }

    private fun refreshWeb(module: WebModuleViewHolder) {
        module.webViewModel.onResume()
    }

    private fun resumeAutoplay() {
        // Cleared first, so the next scroll pauses modules again.
        scrollPending = false
        refreshCenteredWeb(horizontalRecyclerView)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The resume runs later on the main thread and can still be cancelled if scrolling
            // restarts first.
            MainThreadPoster.post(resetRunnable)
        } else if (!scrollPending) {
            scrollPending = true
            // Keeps a resume queued by an earlier idle from resuming pages during this scroll.
            MainThreadPoster.cancel(resetRunnable)
            pauseAllWeb(recyclerView as HorizontalRecyclerView)
        }
    }
}
