/*
 * Adapter for a horizontal list of post cards, each holding its own vertical RecyclerView that
 * shares one view pool. submitPosts turns PostLight data into CardItemState entries and either
 * appends only the new tail or replaces the whole list. If the RecyclerView is computing layout,
 * it defers the call. Binding swaps in any cached post from PostSyncCoordinator and pushes the
 * holder to visibleSubject. Recycling unbinds the holder and pushes it to recycledSubject.
 * subscribeToCardEvents routes engagement, scroll and close events from AppEventBus into the item
 * states until release disposes that subscription.
 */
package app.card.horizontal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jalvero.tordeno.base.PostLight as PostLightDO
import app.decoration.CardScrollDecoration
import app.decoration.SpacingItemDecoration
import app.post.card.PostCardViewHolderFactory
import app.post.card.PostCardViewHolder as StoryViewHolder
import app.postitem.PostItemFactory
import app.postsync.PostSyncCoordinator
import app.recycler.RecyclerCleaner
import app.ui.binding.VerticalCardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.CardClosed
import jalvero.tordeno.base.CardEngagementChanged
import jalvero.tordeno.base.CardEvent
import jalvero.tordeno.base.CardScrolledVertically
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.card.horizontal.widget.HorizontalRecyclerView
import jalvero.starship.core.network.dataobject.NavigationHeaderDO
import io.reactivex.rxjava3.kotlin.addTo
import tordeno.di.CardDimens
import io.reactivex.rxjava3.subjects.PublishSubject
import ui.systembars.launchOnMain
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PostListAdapter(
    private val navigationDirector: AppEventBus,
    private val storyViewHolderFactory: PostCardViewHolderFactory,
    private val postRepository: PostSyncCoordinator,
    private val cardRecyclerViewPool: RecyclerView.RecycledViewPool,
    private val contextProvider: TordenoContextProvider,
    private val postItemModelAssemblerDelegate: PostItemFactory,
) : RecyclerView.Adapter<StoryViewHolder>() {

    /**
     * Passed to the factory for every created holder. getItemViewType returns 0 for every
     * position, so this value, set through setViewType, is the only thing that selects the holder
     * kind.
     */
    private var viewHolderType: Int = 0
    /**
     * Set on attach and cleared on detach. It is used to check isComputingLayout and to request
     * layout after appends.
     */
    private var horizontalRecyclerView: HorizontalRecyclerView? = null
    /**
     * Overwritten on every submitPosts, including with null, and copied into each CardItemState
     * that updateList builds.
     */
    private var navigationHeader: NavigationHeaderDO? = null
    var posts: MutableList<CardItemState> = mutableListOf()
    /**
     * These subjects emit holders on bind and on recycle. As PublishSubjects, they give
     * subscribers only the holders emitted after they subscribe.
     */
    private val visibleSubject = PublishSubject.create<StoryViewHolder>()
    private val recycledSubject = PublishSubject.create<StoryViewHolder>()

    private val disposables = CompositeDisposable()

    private fun addItemDecorations(view: RecyclerView) {
        val context = view.context
        val spacing = context.resources.getDimension(CardDimens.spacing).toInt()
        view.addItemDecoration(SpacingItemDecoration(context, spacing))
        view.addItemDecoration(CardScrollDecoration(view))
    }

    /**
     * Compares uids position by position only. An empty incoming list never counts as a change, so
     * it cannot clear the adapter. Example: local [a,b] and remote [a,c] returns true at index 1,
     * while remote [a,b] returns false even if other fields differ.
     */
    private fun isListChanged(stories: List<PostLightDO>): Boolean {
        val localTracksCount = posts.size
        val remoteTracksCount = stories.size
        if (remoteTracksCount == 0) {
            return false
        }

        if (localTracksCount == 0) {
            return true
        }

        if (remoteTracksCount != localTracksCount) {
            return true
        }

        for (i in posts.indices) {
            val item = posts[i]
            val remote = stories[i]
            if (remote.uid != item.postLight.uid) {
                return true
            }
        }

        return false
    }

    // True when the new list only adds items after the current first and last ones
    private fun isAppendOnly(stories: List<CardItemState>): Boolean {
        val localTracksCount = posts.size
        val remoteTracksCount = stories.size
        if (localTracksCount == 0) {
            return false
        }

        if (remoteTracksCount <= localTracksCount) {
            return false
        }

        // Only index 0 and the last local index are compared. Example: local [a,b,c] and new
        // [a,b,c,d,e] match at both indices and the new list is longer, so the result is true.
        if (posts[0].postLight.uid != stories[0].postLight.uid) {
            return false
        }

        if (posts[localTracksCount -
            1].postLight.uid != stories[localTracksCount - 1].postLight.uid
        ) {
            return false
        }

        return true
    }

    private fun onCardEvent(event: CardEvent) {
        // Events whose id matches no item are ignored because findItemById returns null.
        when (event) {
            is CardEngagementChanged -> {
                findItemById(event.id)?.setEngaged(event.isEngaged)
            }
            is CardScrolledVertically -> {
                findItemById(event.id)?.setScrollPercentage(event.newPercentage)
            }
            is CardClosed -> {
                // Every item is reset only when contextProvider reports that no card is present.
                if (!contextProvider.hasCard()) {
                    posts.forEach { resetItem(it) }
                }
            }
        }
    }

    private fun resetItem(item: CardItemState) {
        item.setEngaged(false)
        item.setScrollPercentage(0)
    }

    fun findItemById(id: String?): CardItemState? {
        // Returns the first match found by a linear scan.
        return posts.find { it.postItem.id == id }
    }

    fun submitPosts(
        postLightList: List<PostLightDO>,
        append: Boolean = true,
        navigationHeader: NavigationHeaderDO? = null,
    ) {
        this.navigationHeader = navigationHeader
        // Before attach, the layout is treated as not computing.
        val isComputingLayout = horizontalRecyclerView?.isComputingLayout ?: false
        if (isComputingLayout) {
            // RecyclerView rejects change notifications during layout computation, so the whole
            // call, including its arguments, is resubmitted through launchOnMain and checked
            // again.
            launchOnMain { submitPosts(postLightList, append, navigationHeader) }
        } else {
            updateList(postLightList, append)
        }
    }

    private fun updateList(postLightList: List<PostLightDO>, append: Boolean) {
        val isChanged = isListChanged(postLightList)
        if (!isChanged) {
            return
        }

        // Captured before posts changes. It is -1 for an empty list.
        val lastPosition = posts.lastIndex

        // Blocks the calling thread while the items are built on the Default dispatcher.
        // isInitialState is the inverse of append.
        val cardItemStates = runBlocking(Dispatchers.Default) {
            postLightList.map {
                CardItemState(
                    postLight = it,
                    postItem = postItemModelAssemblerDelegate.createItem(
                        id = it.uid,
                        selfLink = it.url,
                    ),
                    isInitialState = !append,
                    navigationHeader = navigationHeader,
                )
            }
        }
        // Compares against the current posts, so it must run before posts is modified.
        val isAppendOnly = this.isAppendOnly(cardItemStates)
        if (isAppendOnly) {
            // Example: 3 current posts and 5 incoming give lastPosition 2, subList(3, 5) with two
            // items, and notifyItemRangeInserted(3, 2).
            val stories2Add = cardItemStates.subList(lastPosition + 1, postLightList.size)
            posts.addAll(stories2Add)
            launchOnMain {
                horizontalRecyclerView?.requestLayout()
                notifyItemRangeInserted(lastPosition + 1, stories2Add.size)
            }
        } else {
            // Any other change replaces the whole list and triggers a full rebind.
            posts = cardItemStates.toMutableList()
            launchOnMain { notifyDataSetChanged() }
        }
    }

    override fun getItemCount(): Int {
        return posts.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    fun setViewType(viewType: Int) {
        this.viewHolderType = viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        // Inflated without a parent, so the layout params are set explicitly below.
        val binding = VerticalCardBinding.inflate(LayoutInflater.from(parent.context), null, false)

        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )

        val itemRecyclerView = binding.cardContentRecyclerview
        addItemDecorations(itemRecyclerView)
        // All inner card lists share this pool.
        itemRecyclerView.setRecycledViewPool(cardRecyclerViewPool)
        return storyViewHolderFactory.createViewHolder(binding, viewHolderType)
    }

    fun release() {
        horizontalRecyclerView?.run {
            RecyclerCleaner.clean(this)
        }
        // After this, subscribeToCardEvents has no lasting effect, because a disposed
        // CompositeDisposable disposes anything added to it.
        disposables.dispose()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The cast throws if the adapter is attached to any other RecyclerView type.
        this.horizontalRecyclerView = recyclerView as HorizontalRecyclerView
    }

    fun getVisibleSubject(): Observable<StoryViewHolder> = visibleSubject
    fun getRecycledSubject(): Observable<StoryViewHolder> = recycledSubject

    fun subscribeToCardEvents() {
        // Only the three event subtypes handled in onCardEvent have an effect.
        navigationDirector.cardObservable.ofType(CardEvent::class.java)
            .subscribe {
                onCardEvent(it)
            }
            .addTo(disposables)
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        // Before rebinding, resets the state of the post this holder showed last, so its
        // engagement and scroll values do not carry over.
        holder.postId?.let {
            findItemById(it)?.let { resetItem(it) }
        }

        val item = posts[position]
        // Storing the cached response in the state makes later binds of this item use it too.
        val cachedPostItem = postRepository.getCachedResponse(item.postLight.uid)
        if (cachedPostItem != null) {
            item.postItem = cachedPostItem
        }
        holder.bind(item)
        visibleSubject.onNext(holder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Unbinds each child still attached. The cast assumes every child holder is a
        // StoryViewHolder.
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val holder = recyclerView.getChildViewHolder(child) as StoryViewHolder
            holder.unbind()
        }
        horizontalRecyclerView = null
    }

    override fun onViewRecycled(holder: StoryViewHolder) {
        // Unbinds before emitting, so subscribers receive a holder that is already unbound.
        holder.unbind()
        recycledSubject.onNext(holder)
        super.onViewRecycled(holder)
    }
}
