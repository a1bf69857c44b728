/*
 * Emits analytics events for cards shown in a horizontal carousel. On attach it registers itself
 * as a scroll listener and, once laid out, reports the first fully visible card as shown. After
 * that, each horizontal scroll reports the card that became fully visible at the leading edge as
 * shown after a swipe. Both paths build the same CardEventData from the adapter's CardItemState
 * and the feed cache's seen flag inside an IO coroutine. lastPosition suppresses repeat swipe
 * events for the same card and is reset on detach.
 */
package app.card.horizontal

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.CardEventData
import app.feed2.FeedCache
import androidx.core.view.doOnLayout
import androidx.core.view.doOnNextLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.CardShownAfterSwipe
import jalvero.tordeno.base.context.ContextItem
import jalvero.tordeno.card.horizontal.widget.HorizontalRecyclerView

class CardHorizontalScrollTracker(
    private val navigationDirector: AppEventBus,
    private val postStatusService: FeedCache
) : RecyclerView.OnScrollListener() {

    private var recyclerView: HorizontalRecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Set in attach and read by trackFirstVisibleCard, so attach must run before any tracking.
     */
    private lateinit var cardOpenMethod: ContextItem.OpenMethod
    /**
     * -1 never equals a real position, so the first swipe after attach is always reported.
     */
    private var lastPosition = -1

    /**
     * Ignores NO_POSITION and the card reported last. For example, scroll callbacks yielding
     * positions 2, 2, 3 emit events for 2 and 3 only.
     */
    private fun onCardSwiped(position: Int) {
        recyclerView?.apply {
            if (position != RecyclerView.NO_POSITION && lastPosition != position) {
                lastPosition = position
                CoroutineScope(Dispatchers.IO).launch {
                    // A missing post item position becomes -1, a missing count 0 and a missing
                    // header name an empty string.
                    val item = (adapter as PostListAdapter).posts[position] as CardItemState
                    val cardEventData = CardEventData(
                        feedPositionId = item.content.feedPositionId,
                        id = item.content.itemId,
                        selfLink = item.content.selfLink,
                        isEngaged = item.isEngaged,
                        percentageViewed = item.percentageViewed,
                        isSeen = postStatusService.isSeen(item.content.itemId),
                        postItemPosition = item.content.postItemPosition ?: -1,
                        postItemCount = item.content.postItemCount ?: 0,
                        postItemHeaderName = item.content.postItemHeaderName ?: "",
                        blockName = item.content.blockName,
                        carouselPosition = item.content.carouselPosition,
                        carouselName = item.content.carouselName,
                        carouselItemCount = item.content.carouselItemCount,
                        carouselId = item.content.carouselId
                    )
                    navigationDirector.emitCardShownAfterSwipe(CardShownAfterSwipe(cardEventData))
                }
            }
        }
    }

    // Reports the first fully visible card, waiting for another layout while none is
    private fun trackFirstVisibleCard(layoutManager: LinearLayoutManager, recyclerView: HorizontalRecyclerView) {
        val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (firstVisibleItem != RecyclerView.NO_POSITION) {
            CoroutineScope(Dispatchers.IO).launch {
                val item = (recyclerView.adapter!! as PostListAdapter).posts[firstVisibleItem] as CardItemState
                val cardEventData = CardEventData(
                    feedPositionId = item.content.feedPositionId,
                    id = item.content.itemId,
                    selfLink = item.content.selfLink,
                    isEngaged = item.isEngaged,
                    percentageViewed = item.percentageViewed,
                    isSeen = postStatusService.isSeen(item.content.itemId),
                    postItemPosition = item.content.postItemPosition ?: -1,
                    postItemCount = item.content.postItemCount ?: 0,
                    postItemHeaderName = item.content.postItemHeaderName ?: "",
                    blockName = item.content.blockName,
                    carouselPosition = item.content.carouselPosition,
                    carouselName = item.content.carouselName,
                    carouselItemCount = item.content.carouselItemCount,
                    carouselId = item.content.carouselId
                )
                navigationDirector.emitCardShown(cardEventData, 0, cardOpenMethod)
            }
        } else {
            recyclerView.doOnNextLayout { trackFirstVisibleCard(layoutManager, recyclerView) }
        }
    }

    /**
     * doOnLayout here resolves to the recycler view, not the layout manager. It runs at once if
     * the view is already laid out, and otherwise after its next layout.
     */
    private fun scheduleTracking() {
        recyclerView?.apply recycler@{
            this@CardHorizontalScrollTracker.layoutManager?.apply {
                doOnLayout { trackFirstVisibleCard(this, this@recycler) }
            }
        }
    }

    fun detach() {
        recyclerView?.removeOnScrollListener(this)
        recyclerView = null
        layoutManager = null
        // Resetting lets the first swipe after a later attach be reported even on the same
        // position.
        lastPosition = -1
    }

    fun attach(recyclerView: HorizontalRecyclerView, cardOpenMethod: ContextItem.OpenMethod) {
        this.recyclerView = recyclerView
        layoutManager = recyclerView.horizontalLayoutManager
        this.cardOpenMethod = cardOpenMethod

        recyclerView.addOnScrollListener(this)
        scheduleTracking()
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        // Purely vertical or zero movement is not a swipe.
        if (dx == 0) return

        layoutManager?.run {
            // A positive dx moves toward later items, so the last fully visible card is the new
            // one. A negative dx uses the first fully visible card.
            if (dx > 0) {
                onCardSwiped(findLastCompletelyVisibleItemPosition())
            } else {
                onCardSwiped(findFirstCompletelyVisibleItemPosition())
            }
        }
    }

}
