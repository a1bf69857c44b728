/*
 * Loads and refreshes the posts shown in a horizontal card carousel. When the adapter reports a
 * card holder as visible, it starts one load job for that adapter position, collects post updates
 * from the post repository, adds a header to each and pushes changed items into the adapter list
 * and the bound holder. attach wires the recycler view, restores saved navigation state,
 * subscribes to the adapter's visible and recycled streams and attaches the scroll tracker and the
 * video and web behaviors. detach undoes the view wiring and returns the captured state, and
 * release cancels pending loads and disposes subscriptions. placeholderJobs is the shared state
 * that prevents duplicate loads and lets recycling cancel them.
 */
package app.card.horizontal

import android.util.SparseArray
import androidx.core.util.forEach
import androidx.recyclerview.widget.RecyclerView
import app.cardplaceholder.CardPlaceholderViewHolder
import app.melrilia.AutoplayScrollListener
import app.melrilia.WebScrollListener
import rx.load
import logging.Logger
import app.post.card.PostCardViewHolder
import app.postitem.HeaderDecoratorFactory
import app.postitem.PostItemModel
import app.postsync.PostSyncCoordinator
import views.viewHolders
import app.view.postOnLayout as runOnNextLayout
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import jalvero.tordeno.base.context.ContextItem
import jalvero.tordeno.card.horizontal.widget.HorizontalRecyclerView
import jalvero.tordeno.card.vertical.widget.CardPlaceholderLayout
import jalvero.starship.core.network.dataobject.NavigationHeaderDO
import io.reactivex.rxjava3.disposables.CompositeDisposable

class CardHorizontalPresenter(
    private val postRepository: PostSyncCoordinator,
    private val cardHorizontalEventController: CardHorizontalScrollTracker,
    private val cardHorizontalScrollVideoBehavior: AutoplayScrollListener,
    private val cardHorizontalScrollWebBehavior: WebScrollListener,
    private val cardSaveRestoreHelper: NavigationStateHolder,
    private val cardHorizontalAdapter: PostListAdapter,
    headerDecoratorFactory: HeaderDecoratorFactory,
    nhdo: NavigationHeaderDO?
) {

    /**
     * Built once from the optional header data and applied to every post the load jobs collect.
     */
    private val headerDecorator = headerDecoratorFactory.create(nhdo)
    /**
     * Holds at most one load job per adapter position. Entries are added in loadPostForHolder,
     * removed when a holder is recycled and cleared in release.
     */
    private val placeholderJobs = SparseArray<Job>()
    private val disposables = CompositeDisposable()
    /**
     * Lazy, so every attach subscribes the same Consumer instance.
     */
    private val scrollAction: Consumer<PostCardViewHolder> by lazy { createScrollAction() }
    private var recyclerView: HorizontalRecyclerView? = null

    /**
     * Resolves the holder still showing this post, then takes the adapter state at the position.
     * If the position is out of range it falls back to a lookup by the holder's post id, and it
     * gives up if neither exists. The list and holder are touched only when the item differs, so
     * repeated equal emissions cause no rebind.
     */
    private fun updateCard(postItem: PostItemModel, position: Int, holder: PostCardViewHolder) {
        findMatchingHolder(postItem.id, position, holder)?.let { matchingHolder ->
            val adapterPosts = cardHorizontalAdapter.posts
            val cardItemState = adapterPosts.getOrNull(position)
                ?: cardHorizontalAdapter.findItemById(matchingHolder.postId)
                ?: return

            if (cardItemState.postItem != postItem) {
                cardItemState.postItem = postItem
                adapterPosts[position] = cardItemState
                matchingHolder.updateItem(postItem)
            }
        }
    }

    /**
     * Returns null while detached. It keeps the given holder if it still shows postId, and
     * otherwise asks the recycler for whichever holder now sits at the position.
     */
    private fun findMatchingHolder(postId: String, position: Int, holder: PostCardViewHolder): PostCardViewHolder? {
        val recyclerView: HorizontalRecyclerView = recyclerView ?: return null
        return when (holder.postId) {
            postId -> holder
            else -> recyclerView.findViewHolderForAdapterPosition(position)
        }
    }

    /**
     * Runs in GlobalScope, so only the returned Job stored in placeholderJobs can stop it. Errors
     * are logged and the placeholder animations are paused, while each emission is decorated and
     * applied on the main thread.
     */
    private fun loadPostItem(position: Int, holder: PostCardViewHolder): Job = GlobalScope.launch {
        // The adapter list is read on the main thread and is expected to hold a CardItemState at
        // this position.
        val item = withContext(Dispatchers.Main) { cardHorizontalAdapter.posts[position] as CardItemState }
        postRepository.loadPostFlow(item.content.itemId, item.content.selfLink)
            .cancellable()
            .catch {
                Logger.error(it, "Error while loading PostItemModel for card")
                withContext(Dispatchers.Main) {
                    updatePlaceholders(item.content.itemId, position, holder)
                }
            }
            .collect { incomingPost ->
                withContext(Dispatchers.Main) {
                    val decoratedPost = headerDecorator.addHeader(incomingPost, position)
                    updateCard(postItem = decoratedPost, position = position, holder = holder)
                }
            }
    }

    private fun createScrollAction() = Consumer { holder: PostCardViewHolder ->
        loadPostForHolder(holder)
    }

    private fun loadPostForHolder(holder: PostCardViewHolder) {
        val position = holder.bindingAdapterPosition
        // An unbound holder reports NO_POSITION and is skipped.
        if (position != RecyclerView.NO_POSITION) {
            val currentJob = placeholderJobs[position]
            // Finished jobs stay in the map, so a position loads again only after its holder is
            // recycled or the presenter is released.
            if (currentJob == null)
                placeholderJobs.put(position, loadPostItem(position, holder))
        }
    }

    private fun cancelPostLoad(holder: PostCardViewHolder) {
        placeholderJobs[holder.bindingAdapterPosition]?.cancel()
        placeholderJobs.remove(holder.bindingAdapterPosition)
    }

    /**
     * Pauses the placeholder animations inside the card's inner content list. It retries after the
     * next outer layout while the outer list has no children or the inner list has no visible
     * item.
     */
    private fun updatePlaceholders(feedPositionId: String, position: Int, holder: PostCardViewHolder) {
        recyclerView?.apply {
            // Nothing is laid out yet: try again after the next layout
            if (childCount == 0) {
                runOnNextLayout { updatePlaceholders(feedPositionId, position, holder) }
                return@apply
            }
            findMatchingHolder(feedPositionId, position, holder)
                ?.binding?.cardContentRecyclerview?.run {
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    if (firstVisiblePosition == RecyclerView.NO_POSITION) {
                        // Re-posts on the outer recycler, not on the inner content list.
                        this@apply.runOnNextLayout { updatePlaceholders(feedPositionId, position, holder) }
                    } else {
                        viewHolders().filterIsInstance<CardPlaceholderViewHolder>()
                            .map(::getPlaceholderLayout)
                            .forEach(CardPlaceholderLayout::pauseAnimations)
                    }
                }
        }
    }

    private fun getPlaceholderLayout(viewHolder: CardPlaceholderViewHolder): CardPlaceholderLayout {
        return viewHolder.itemView as CardPlaceholderLayout
    }

    fun release() {
        cardSaveRestoreHelper.flush()
        placeholderJobs.forEach { _, job -> job.cancel() }
        placeholderJobs.clear()
        // Unlike the clear in detach, dispose is final: the composite disposes anything added
        // afterwards.
        disposables.dispose()
    }

    /**
     * Drops the adapter before capturing state, then clears subscriptions so a later attach can
     * reuse the composite. It also restarts all video and reloads all web content.
     */
    fun detach(): NavigationStateHolder.State {
        recyclerView?.apply {
            adapter = null
            recyclerView = null
        }

        val state = cardSaveRestoreHelper.capture()
        disposables.clear()
        cardHorizontalEventController.detach()
        cardHorizontalScrollVideoBehavior.startAll()
        cardHorizontalScrollWebBehavior.reloadAllWeb()
        return state
    }

    fun attach(
        recyclerView: HorizontalRecyclerView,
        state: NavigationStateHolder.State?,
        cardOpenMethod: ContextItem.OpenMethod
    ) {
        // Set first so that findMatchingHolder and updatePlaceholders can resolve holders once
        // events arrive.
        this.recyclerView = recyclerView
        cardSaveRestoreHelper.restore(recyclerView, state)

        disposables.load(
            cardHorizontalAdapter.getRecycledSubject().subscribe { cardViewHolder ->
                cancelPostLoad(cardViewHolder)
            }
        )

        cardHorizontalEventController.attach(recyclerView, cardOpenMethod)
        cardHorizontalScrollVideoBehavior.attach(recyclerView)
        cardHorizontalScrollWebBehavior.attach(recyclerView)
        // Subscribed last, after every behavior is attached, so loads start only on a fully wired
        // view.
        disposables.load(cardHorizontalAdapter.getVisibleSubject().subscribe(scrollAction))
    }

}
