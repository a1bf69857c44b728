/*
 * Pauses media in the carousel's visible cards while it scrolls and restarts it in the centred
 * card once scrolling stops. Each visible outer item is cast to PostCardViewHolder, and its inner
 * cardContentRecyclerview is scanned for visible PlaceholderViewHolder items, whose card is told
 * to resume or pause. attach must run before startAll or any idle callback, because it sets the
 * lateinit carousel reference. The first non-idle scroll state cancels any queued resume and stops
 * every card once; an idle state queues resetRunnable on the main thread.
 */
package app.melrilia

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cardplaceholder.PlaceholderViewHolder
import app.post.card.PostCardViewHolder
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.card.horizontal.widget.HorizontalRecyclerView
import ui.systembars.MainThreadPoster

class AutoplayScrollListener(
    private val preferenceService: PreferenceServiceImpl
) : RecyclerView.OnScrollListener() {

    /**
     * Set only by attach; startAll or resumeAutoplay before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var horizontalRecyclerView: HorizontalRecyclerView

    /**
     * True from the first non-idle state until the queued resume runs, so a drag followed by
     * settling stops cards only once.
     */
    private var scrollPending = false
    /**
     * One shared instance, so MainThreadPoster.cancel can target the same runnable that post
     * queued.
     */
    private val resetRunnable = Runnable { resumeAutoplay() }

    private fun forEachCardContent(recyclerView: HorizontalRecyclerView, action: (PlaceholderViewHolder) -> Unit) {
        // The cast throws ClassCastException unless the carousel uses a LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()

        (firstVisibleIndex..lastVisibleIndex)
            .map { recyclerView.findViewHolderForLayoutPosition(it) as PostCardViewHolder? }
            .forEach { postCardViewHolder ->
                postCardViewHolder?.apply {
                    // The action is applied only to inner items visible in this card's content
                    // list.
                    invokeOnCards(binding.cardContentRecyclerview) {
                        action(it)
                    }
                }
            }
    }

    /**
     * Delegates unchanged, so startAll and stopAll reach the same set of holders.
     */
    private fun forEachCard(recyclerView: HorizontalRecyclerView, action: (PlaceholderViewHolder) -> Unit) {
        forEachCardContent(recyclerView, action)
    }

    /**
     * filterIsInstance drops null holders and other holder types, unlike the nullable cast used
     * for outer items.
     */
    private fun invokeOnCards(recyclerView: RecyclerView, action: (PlaceholderViewHolder) -> Unit) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()

        (firstVisibleIndex..lastVisibleIndex)
            .map { recyclerView.findViewHolderForLayoutPosition(it) }
            .filterIsInstance<PlaceholderViewHolder>()
            .forEach(action)
    }

    /**
     * Unlike autoplayCenteredCard, this ignores the autoplay preference and resumes every visible
     * content item in every visible card.
     */
    fun startAll() {
        forEachCard(horizontalRecyclerView, ::startPlayback)
    }

    fun attach(recyclerView: HorizontalRecyclerView) {
        horizontalRecyclerView = recyclerView
        recyclerView.addOnScrollListener(this)
    }

    private fun autoplayCenteredCard(recyclerView: HorizontalRecyclerView) {
        // The preference is read on each resume, so turning autoplay off stops later resumes right
        // away.
        if (preferenceService.videoAutoPlayEnabledValue) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // The first completely visible item counts as centred; if none is fully visible this
            // is NO_POSITION and nothing starts.
            val centerIndex = layoutManager.findFirstCompletelyVisibleItemPosition()

            if (centerIndex != RecyclerView.NO_POSITION) {
                val centerCard = recyclerView.findViewHolderForLayoutPosition(centerIndex) as PostCardViewHolder?

                centerCard?.let {
                    // Only the centered card's contents are handled, and playback is started
                    // for them.
                    invokeOnCards(it.binding.cardContentRecyclerview, ::startPlayback)
                }
            }
        }
    }

    private fun resumeAutoplay() {
        // Cleared before resuming, so the next scroll stops the cards again.
        scrollPending = false
        autoplayCenteredCard(horizontalRecyclerView)
    }

    private fun stopAll(recyclerView: HorizontalRecyclerView) {
        forEachCard(recyclerView, ::stopPlayback)
    }

    private fun startPlayback(content: PlaceholderViewHolder) {
        // Holders with no card are skipped.
        content.card?.onResumeRequested()
    }

    private fun stopPlayback(content: PlaceholderViewHolder) {
        content.card?.onHostPaused()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // For example, drag then settle then idle: stopAll runs at drag, settling is skipped
            // because the flag is set, and idle queues the resume.
            MainThreadPoster.post(resetRunnable)
        } else if (!scrollPending) {
            scrollPending = true
            // Drops a resume queued by an earlier idle, so playback does not restart after this
            // scroll has begun.
            MainThreadPoster.cancel(resetRunnable)
            stopAll(recyclerView as HorizontalRecyclerView)
        }
    }
}
