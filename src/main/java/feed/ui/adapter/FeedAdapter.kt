/*
 * Turns a list of feed items into RecyclerView rows. It picks a view type for each item from its
 * class, its post kind, its media and its tag text, and builds each holder with its own view model
 * from the factories. New lists enter through submitFeedList, which starts an ad prefetch for the
 * head of the list and then hands the items to ListAdapter, either directly or after clearing the
 * list first, with diffing switched by a flag in the companion. While attached, two scroll
 * listeners pause and resume image loading, report scroll state, update the block header helper,
 * prefetch ads near the first visible row and pass scroll steps to collapsible holders. The stored
 * view and both listeners exist only between onAttachedToRecyclerView and
 * onDetachedFromRecyclerView, and the prefetch helpers launch nothing while that view is null.
 */
package feed.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.di.factories.AdPrefetchManager as PrefetchAdService

import brivelin.entrypanel.NgAdViewModel as AdDisplayViewModel

import feed.ui.BlockFeedTypeTracker as BlockHeaderToolbarHelper

import app.feed.carousel2.CarouselPostViewHolder as CarouselListViewHolder
import app.feed.carousel2.CarouselViewModel as CarouselListViewModel


import viewmodel2.DaggerViewModelFactory as ComposeViewModelFactory

import app.feed.supercard.ContentCardComposeViewHolder

import app.android.getScreenHeight

import feed.endnewposts.EndNewPostsViewHolder

import engagement.CustomerEngagementService

import ui.binding.AdContainerBinding as AdBinding
import ui.binding.GuidelinesBinding
import ad.feed.PostClickBinder
import ui.binding.GuidelinesBinding as ListPostFooterBinding

import app.feed.presenter.BookmarkFeedContract as BookmarkFeedDataSource
import app.feed.presenter.FeedDataBinding as FeedDataSource

import feed.viewholder.AdPostViewHolder
import feed.viewholder.CollapsibleViewHolder as AnimatedViewHolder
import feed.viewholder.BannerViewHolder
import feed.viewholder.FeedGroupTitleViewHolder as BlockFooterViewHolder
import feed.viewholder.BlockHeaderViewHolder
import feed.viewholder.FeedItemViewHolder as FeedViewHolder
import feed.viewholder.GameCarouselPostItemViewHolder as GameCarouselViewHolder
import feed.viewholder.GameListPostViewHolder as GameListViewHolder
import feed.viewholder.GamePostViewHolder
import feed.viewholder.FeedGroupTitleViewHolder as ListPostFooterViewHolder
import feed.viewholder.ListPostItemViewHolderV2 as ListPostItemViewHolder
import feed.viewholder.PlaceholderViewHolder as LoadingViewHolder
import feed.viewholder.DividerViewHolder as PaddingFooterViewHolder
import feed.viewholder.PromotePostViewHolder
import feed.viewholder.SearchResultViewHolderV2 as SearchResultViewHolder
import feed.viewholder.WebPostViewHolder

import app.article.AdPost as AdItem
import app.article.PlacementBlock as BannerItem
import app.article.FooterBlock as BlockFooterItem
import app.article.HeaderBlock as BlockHeaderItem
import app.article.CarouselBlock2 as CarouselListItem
import app.article.InAppPostBlock
import app.article.EndNewPostBlock as EndNewPostsItem
import app.article.Block as FeedItem
import app.article.CarouselBlock as GameCarouselItem
import app.article.FooterBlock as ListPostFooterItem
import app.article.ArticleBlock as ListPostHeaderItem
import app.article.ListPostBlock as ListPostItem
import app.article.PhotoModuleModel as LoadingItem
import app.article.PlainBlock as PaddingFooterItem
import app.article.StyledMediaSource as PhotoMedia
import app.article.Article as PostItem
import app.article.MelroTecBlock as PromoteShowcaseItem
import app.article.VideoMediaSource as VideoMedia
import app.article.WebPostItem

import feedlayout.FeedLayouts

import feedstate.FeedRefreshState

import ad.feed.BriveLinFeedViewModel
import ad.feed.BannerViewModel
import ad.feed.GameCarouselViewModel
import ad.feed.FeedItemViewModel as GamePostViewModel
import ad.feed.PostClickBinder as ListPostFooterViewModel
import ad.feed.FeedHeaderPresenter as ListPostHeaderViewModel
import ad.feed.ContentCardActions as MarketingRecommendationsViewModel
import ad.feed.AudioComponentViewModel as PromotePostViewModel
import ad.feed.WebPostFeedViewModel as WebPostViewModel

import feed.gamelistpost.GameListPostBlock as GameListItem

import rx.bridge.SubscribeBridgeImpl

import app.imageloading.pauseImageLoading
import app.imageloading.resumeImageLoading

import kotlinx.coroutines.launch

import app.feed.header.GroupingHeaderViewHolder as ListPostHeaderViewHolder

import logging.Logger

import jalvero.tordeno.base.FeedScrollState
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.core.service.ServiceUrlProvider
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import jalvero.tordeno.feed.ui.widget.FeedRecyclerView
import jalvero.starship.core.network.dataobject.FeedItemLayout as CarouselLayout

import app.feed.player.FeedAction

import app.feed.post.GenericPostViewHolder
import app.feed.post.FeedPostViewModel

import app.game.post.GameButtonPost as GamePostItem
import app.game.post.PromoteGamePost as PromotePostItem

import melrotec.MelroTecViewHolder
import melrotec.MelroTecViewModel

import app.feed.seen.ScrollHolderTracker as AnimatedPostsSeenHelper
import app.feed.seen.FeedSeenTracker as FeedPostSeenHelper

import app.ads.CustomTargetingHelper

import app.feed.block.FeedBlock as ThematicListItem

import feed.thematic.ThematicPostViewHolder as ThematicListViewHolder
import feed.thematic.ThematicPostViewModel as ThematicListViewModel

import app.di4.CreatorsFactory


/**
 * Receives all its collaborators through the constructor; customerEngagementService is used once
 * in init and is not kept as a field.
 */
class FeedAdapter(
    private val feedPostSeenHelper: FeedPostSeenHelper,
    private val viewModelFactory: CreatorsFactory,
    private val navigationDirector: AppEventBus,
    private val feedAdapterRefreshCallback: FeedAdapterRefreshCallback,
    private val tordenoContextProvider: TordenoContextProvider,
    private val feedDataSource: FeedDataSource,
    private val animatedPostsSeenHelper: AnimatedPostsSeenHelper,
    private val blockHeaderToolbarHelper: BlockHeaderToolbarHelper,
    customerEngagementService: CustomerEngagementService,
    private val remoteConfigurationValuesHelper: RemoteConfigurationValuesHelper,
    private val composeViewModelFactory: ComposeViewModelFactory,
    private val bookmarkFeedContract: BookmarkFeedDataSource?,
    private val prefetchAdService: PrefetchAdService,
    private val customTargetingHelper: CustomTargetingHelper,
) :
    ListAdapter<FeedItem, FeedViewHolder>(DIFF_CALLBACK) {

    /**
     * Set in onAttachedToRecyclerView and cleared on detach. Both ad prefetch helpers reach a
     * lifecycle scope through its root view, so they skip their work while it is null.
     */
    private var recyclerView: FeedRecyclerView? = null
    /**
     * Holds the screen height read from the host activity when the adapter is attached.
     */
    private var topInset: Int = 0
    /**
     * Becomes true once prefetchAds has launched a prefetch, and this class never resets it, so
     * the list-head prefetch runs at most once per adapter. A call that found no ad or no scope
     * leaves it false, so a later submit tries again.
     */
    private var seenPending = false
    /**
     * Added in onAttachedToRecyclerView and removed in onDetachedFromRecyclerView. onScrolled
     * writes the companion isScrollingDown flag, and onScrollStateChanged reads it as the
     * direction of the last step.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        // Image loading is paused while dragging or settling and resumed at rest. Only a settle
        // that is not moving down reports ScrollUp, and the direction comes from the last
        // onScrolled delta.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    recyclerView.resumeImageLoading()
                    navigationDirector.emitFeedScrollStateChanged(FeedScrollState.ScrollIdle)
                }

                RecyclerView.SCROLL_STATE_SETTLING -> {
                    if (!isScrollingDown) {
                        recyclerView.pauseImageLoading()
                        navigationDirector.emitFeedScrollStateChanged(FeedScrollState.ScrollUp)
                    } else {
                        recyclerView.pauseImageLoading()
                    }
                }

                else -> {
                    recyclerView.pauseImageLoading()
                }
            }
            super.onScrollStateChanged(recyclerView, newState)
        }

        // On each scroll step this records the direction, reports ScrollDown for moderate downward
        // steps, passes the first visible row to the header helper and prefetches ads when that
        // row changes.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The cast throws ClassCastException if this listener is ever added to a plain
            // RecyclerView; onAttachedToRecyclerView makes the same cast.
            val feedRecyclerView = recyclerView as FeedRecyclerView
            val firstVisibleItem = feedRecyclerView.layoutManager.findFirstVisibleItemPosition()
            // True when the row just above the first visible one is a BannerItem; position 0 has
            // no row above it, so it gives false.
            val isFirstItemAd = firstVisibleItem > 0 && getItemAt(firstVisibleItem - 1) is BannerItem
            // A step of 0, which RecyclerView also sends after a layout pass, counts as not moving
            // down, so a settle that follows it reports ScrollUp.
            isScrollingDown = dy > 0
            // Only steps of 21 to 199 pixels report ScrollDown. A step of 20 or of 200 reports
            // nothing, and upward steps never report here.
            if (dy in 21..199) {
                navigationDirector.emitFeedScrollStateChanged(FeedScrollState.ScrollDown)
            }

            // findFirstVisibleItemPosition gives -1 when no row is laid out. The range check skips
            // that case and also a position past a list that has just shrunk.
            if (firstVisibleItem in 0 until itemCount) {
                blockHeaderToolbarHelper.updateBlockFeedType(
                    getItemAt(firstVisibleItem)!!,
                    isScrollingDown,
                    firstVisibleItem,
                    isFirstItemAd
                )
            }

            // Prefetching runs only when the first visible position changes, so many small steps
            // within one row trigger it once. lastFirstVisible starts at -1, so the first real
            // position always counts as a change.
            if (lastFirstVisible != firstVisibleItem) {
                lastFirstVisible = firstVisibleItem
                prefetchAdsAround(firstVisibleItem)
            }
        }
    }

    /**
     * Builds the holder shared by the photo, video, podcast, signature and dossier types. Each
     * holder gets a fresh FeedPostViewModel wired to the source chosen by currentDataSource, plus
     * a new ComposeView.
     */
    private fun createSharedHolder(parent: ViewGroup): FeedViewHolder {
        val viewModel = viewModelFactory.create(FeedPostViewModel::class.java).apply {
            setDataSource(currentDataSource())
        }
        val composeView = ComposeView(parent.context)
        return GenericPostViewHolder(viewModel, composeView)
    }

    /**
     * Used for WEB_POST rows. Unlike createSharedHolder, it gives its view model no data source
     * here.
     */
    private fun createGameHolder(parent: ViewGroup): FeedViewHolder {
        val viewModel = viewModelFactory.create(WebPostViewModel::class.java)
        val composeView = ComposeView(parent.context)
        return WebPostViewHolder(viewModel, composeView)
    }

    /**
     * Pager states for game carousels, keyed by the string the holder passes in, so a carousel
     * rebound after recycling keeps its current page.
     */
    private val carouselStates = mutableMapOf<String, PagerState>()

    /**
     * Last first-visible position seen by scrollListener, compared on every step to decide whether
     * to prefetch.
     */
    private var lastFirstVisible = -1

    // reuses the pager state of a carousel as long as its page count is unchanged
    private fun getCarouselState(feedHashUuId: String, listSize: Int): PagerState {
        // Example: the first request for a key with 5 pages creates and stores a state. A second
        // request with 5 returns that same object and its current page, while a request with 6
        // replaces it with a new state starting at the first page.
        val existing = carouselStates[feedHashUuId]
        if (existing != null && existing.pageCount == listSize) return existing
        val newState = PagerState(pageCount = { listSize })
        carouselStates[feedHashUuId] = newState
        return newState
    }

    /**
     * When a bookmark contract was given, it takes the place of the feed data source for every
     * holder and call that goes through here. Both are constructor values, so the choice is fixed
     * for the adapter's life.
     */
    private fun currentDataSource(): FeedDataSource {
        return bookmarkFeedContract ?: feedDataSource
    }

    /**
     * Lists the holders for the rows from the first to the last visible position. A layout manager
     * that is not a LinearLayoutManager yields nothing, and filterNotNull drops positions that
     * have no holder.
     */
    private fun getVisibleHolders(recyclerView: RecyclerView): Sequence<RecyclerView.ViewHolder> {
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return emptySequence()
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        return (first..last).asSequence()
            .map(recyclerView::findViewHolderForAdapterPosition)
            .filterNotNull()
    }

    /**
     * Collects the ads within preloadDistance rows on either side of the given position. Then, on
     * the view's lifecycle scope, it drops prefetched ads beyond unloadDistance and prefetches the
     * collected ones.
     */
    private fun prefetchAdsAround(lastVisiblePos: Int) {
        // Example with preloadDistance 3 and 12 items: position 10 gives start 7 and end min(14,
        // 12) = 12, so rows 7 to 11 are scanned. Position 1 gives start max(-2, 0) = 0.
        val start = (lastVisiblePos - remoteConfigurationValuesHelper.preloadDistance).coerceAtLeast(0)
        val end =
            (lastVisiblePos + remoteConfigurationValuesHelper.preloadDistance + 1).coerceAtMost(itemCount)
        val items = mutableListOf<AdItem>()
        for (i in start until end) {
            val item = getItemAt(i)
            if (item is AdItem) {
                items.add(item)
            }
        }
        // Nothing is launched when the adapter is detached or the view tree has no lifecycle
        // owner. The two service calls run in order inside one coroutine, so clearing always comes
        // before prefetching.
        recyclerView?.rootView?.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
            prefetchAdService.clearAdsOutsideWindow(lastVisiblePos, remoteConfigurationValuesHelper.unloadDistance)
            prefetchAdService.prefetchAds(items)
        }
    }

    /**
     * Prefetches the ads among the first preloadDistance items of a list about to be submitted. A
     * null or empty list, or one with no AdItem near its head, does nothing.
     */
    fun prefetchAds(items: List<FeedItem>?) {
        if (seenPending) return

        items ?: return
        if (items.isEmpty()) return

        // take comes before filterIsInstance, so the limit counts every item, not only ads. With
        // preloadDistance 3 and ads at indices 1 and 4, only the ad at 1 is prefetched.
        val prefetchTargets = items.asSequence()
            .take(remoteConfigurationValuesHelper.preloadDistance)
            .filterIsInstance<AdItem>()
            .toList()

        val scope = recyclerView?.rootView?.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope
        if (prefetchTargets.isNotEmpty() && scope != null) {
            // Set before the launch, so a second submit while the first prefetch is still running
            // does not start another.
            seenPending = true
            scope.launch {
                prefetchAdService.prefetchAds(prefetchTargets)
            }
        }
    }

    /**
     * Returns the index of the first PostItem whose enabled flag is false, or -1 when there is
     * none. Other item types never match, because the safe cast gives null and null does not equal
     * false. For [header, enabled post, disabled post] the result is 2.
     */
    fun findFirstPendingIndex(): Int {
        for (i in 0 until itemCount) {
            val item = getItemAt(i)
            if ((item as? PostItem)?.enabled == false) return i
        }
        return -1
    }

    /**
     * Exposes the seen tracker given to the constructor, the same one attached to the view in
     * onAttachedToRecyclerView.
     */
    fun getPostSeenHelper() = feedPostSeenHelper

    init {
        // Stable ids must be switched on before any observer registers, which running in the
        // constructor ensures; getItemId supplies the ids from cacheKeyHash.
        setHasStableIds(true)
        customerEngagementService.initialize()
    }

    /**
     * Writes the companion flag that DIFF_CALLBACK reads, so the change applies to every
     * FeedAdapter instance.
     */
    private fun setDiffComparatorCheckEnabled(value: Boolean) {
        diffComparatorEnabled = value
    }

    /**
     * getItem reads the current list by index and throws for a position outside it, so callers
     * pass adapter positions or check against itemCount first.
     */
    private fun getItemAt(position: Int): FeedItem? {
        return getItem(position)
    }

    /**
     * Asks the data source for the next page on every bind, before the type checks, so loading and
     * padding rows trigger it too and the data source decides from the position whether to load.
     * Loading rows bind nothing, and the padding footer takes its height from loadingVisible.
     * Every other row binds its item with a click listener that calls handleItemClick.
     */
    fun bindHolder(holder: FeedViewHolder, position: Int) {
        currentDataSource().loadNextPage(position)
        val viewType = getItemViewType(position)
        if (viewType == ViewType.LOADING_FEED.ordinal) {
            return
        } else if (viewType == ViewType.PADDING_FOOTER.ordinal) {
            (holder as PaddingFooterViewHolder).setFullHeight(loadingVisible)
            return
        }
        val item = getItemAt(position)!!
        holder.bind(item, (object : View.OnClickListener {
            override fun onClick(v: View) {
                handleItemClick(item)
            }
        }))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeedViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // View type ids are ViewType ordinals from getItemViewType. An id with no matching entry
        // is logged and shown as a padding footer instead of throwing.
        val feedViewType = ViewType.entries.getOrNull(viewType)
        return when (feedViewType) {
            null -> {
                Logger.warn("Unknown viewType:$viewType")
                PaddingFooterViewHolder.create(parent)
            }

            ViewType.BLOCK_HEADER -> {
                val composeView = ComposeView(parent.context)
                BlockHeaderViewHolder(composeView)
            }

            ViewType.BLOCK_FOOTER -> {
                val view = layoutInflater.inflate(FeedLayouts.blockFooter, parent, false)
                BlockFooterViewHolder(GuidelinesBinding.bind(view), viewModelFactory.create(PostClickBinder::class.java))
            }

            // These media variants all use one holder kind. Because they are separate view types,
            // the recycled pool still keeps a separate limit for each.
            ViewType.PHOTO,
            ViewType.PHOTO_LABEL,
            ViewType.VIDEO,
            ViewType.VIDEO_LABEL,
            ViewType.RICH_PHOTO,
            ViewType.RICH_PHOTO_LABEL,
            ViewType.RICH_VIDEO,
            ViewType.RICH_VIDEO_LABEL -> createSharedHolder(parent)

            ViewType.PODCAST_POST -> createSharedHolder(parent)

            ViewType.SIGNATURE_PHOTO,
            ViewType.SIGNATURE_VIDEO,
            ViewType.DOSSIER_POST -> createSharedHolder(parent)

            ViewType.LIST_POST_HEADER -> {
                ListPostHeaderViewHolder(
                    ComposeView(parent.context),
                    viewModelFactory.create(ListPostHeaderViewModel::class.java)
                )
            }

            ViewType.LIST_POST_ITEM -> {
                val viewModel = viewModelFactory.create(FeedPostViewModel::class.java).apply {
                    setDataSource(currentDataSource())
                }
                ListPostItemViewHolder(
                    viewModel,
                    ComposeView(parent.context)
                )
            }

            ViewType.LIST_POST_FOOTER -> {
                val binding = ListPostFooterBinding.inflate(layoutInflater, parent, false)
                ListPostFooterViewHolder(
                    binding,
                    viewModelFactory.create(ListPostFooterViewModel::class.java)
                )
            }

            ViewType.THEMATIC_LIST_POST -> {
                val viewModel = viewModelFactory.create(ThematicListViewModel::class.java).apply {
                    setDataSource(currentDataSource())
                }
                val composeView = ComposeView(parent.context).apply {
                    // The ComposeView is given the parent's ViewModelStoreOwner, so view models
                    // the holder obtains inside composition resolve against that store.
                    setViewTreeViewModelStoreOwner(parent.findViewTreeViewModelStoreOwner())
                }
                ThematicListViewHolder(viewModel, composeView, composeViewModelFactory)
            }

            ViewType.CAROUSEL_LIST_POST_ITEM,
            ViewType.CAROUSEL_LIST_SEMI_COMPACT_POST_ITEM,
            ViewType.CAROUSEL_LIST_MINI_COMPACT_POST_ITEM,
            ViewType.CAROUSEL_LIST_VERTICAL_VIDEO_POST_ITEM,
            ViewType.CAROUSEL_LIST_COMPACT_POST_ITEM -> {
                // The carousel view model is bound to feedDataSource itself, not to
                // currentDataSource(), so a bookmark contract does not reach it.
                val viewModel = viewModelFactory.create(CarouselListViewModel::class.java).apply {
                    bindFeedDataSource(this@FeedAdapter.feedDataSource)
                }
                val composeView = ComposeView(parent.context).apply {
                    setViewTreeViewModelStoreOwner(parent.findViewTreeViewModelStoreOwner())
                }

                // Only the vertical video layout passes 1.5f for both ratio values; every other
                // carousel layout passes 0f for both.
                val ratio = if (feedViewType == ViewType.CAROUSEL_LIST_VERTICAL_VIDEO_POST_ITEM) {
                    1.5f to 1.5f
                } else {
                    0f to 0f
                }

                CarouselListViewHolder(
                    viewModel,
                    composeView,
                    composeViewModelFactory,
                    ratio.first,
                    ratio.second
                )
            }

            ViewType.AD -> {
                val binding = AdBinding.inflate(layoutInflater, parent, false)
                val viewModel = viewModelFactory.create(BriveLinFeedViewModel::class.java)
                val displayViewModel = composeViewModelFactory.create(AdDisplayViewModel::class.java)
                // The ad root is given the parent's LifecycleOwner before the holder is built, so
                // lookups from inside the ad view find that owner.
                binding.root.setViewTreeLifecycleOwner(parent.findViewTreeLifecycleOwner())
                AdPostViewHolder.create(
                    binding,
                    viewModel,
                    displayViewModel,
                    navigationDirector,
                    tordenoContextProvider,
                    customTargetingHelper
                )
            }

            ViewType.END_NEW_POSTS -> {
                EndNewPostsViewHolder.create(parent)
            }

            ViewType.PROMOTE_SHOWCASE -> {
                MelroTecViewHolder.create(
                    parent,
                    viewModelFactory.create(MelroTecViewModel::class.java)
                )
            }

            ViewType.PROMOTE_POST -> {
                PromotePostViewHolder(
                    ComposeView(parent.context),
                    viewModelFactory.create(PromotePostViewModel::class.java)
                )
            }

            ViewType.PADDING_FOOTER -> PaddingFooterViewHolder.create(parent)
            // The loading row reads loadingState() from the current data source once, when the
            // holder is created.
            ViewType.LOADING_FEED -> LoadingViewHolder.create(
                parent,
                currentDataSource().loadingState()
            )

            ViewType.BRAZE_CONTENT_CARD -> {
                val composeView = ComposeView(parent.context)
                val marketingRecommendationsViewModel =
                    viewModelFactory.create(MarketingRecommendationsViewModel::class.java)
                // Each content card holder gets its own SubscribeBridgeImpl image loader.
                val brazeImageLoader = SubscribeBridgeImpl()
                ContentCardComposeViewHolder(
                    brazeImageLoader,
                    composeView,
                    marketingRecommendationsViewModel,
                    tordenoContextProvider
                )
            }

            ViewType.WEB_POST -> {
                createGameHolder(parent)
            }

            ViewType.SEARCH_RESULT -> {
                val viewModel = viewModelFactory.create(FeedPostViewModel::class.java).apply {
                    setDataSource(currentDataSource())
                }
                SearchResultViewHolder(viewModel, ComposeView(parent.context))
            }

            ViewType.GAME_POST -> {
                val viewModel = viewModelFactory.create(GamePostViewModel::class.java)
                GamePostViewHolder(
                    ComposeView(parent.context),
                    viewModel
                )
            }

            ViewType.GAME_CAROUSEL_POST -> {
                // The view model stores the view type it serves in postType.
                val viewModel = viewModelFactory.create(GameCarouselViewModel::class.java)
                    .apply { postType = feedViewType }

                GameCarouselViewHolder(
                    ComposeView(parent.context)
                        .apply { setViewTreeViewModelStoreOwner(parent.findViewTreeViewModelStoreOwner()) },
                    viewModel,
                    { hash: String, size: Int -> getCarouselState(hash, size) }
                )
            }

            ViewType.GAME_LIST_POST -> {
                // This holder receives the factory itself and the view type, and builds what it
                // needs from them.
                GameListViewHolder(
                    viewModelFactory,
                    feedViewType,
                    ComposeView(parent.context)
                )
            }

            ViewType.BANNER -> {
                val viewModel = viewModelFactory.create(BannerViewModel::class.java)
                BannerViewHolder(
                    ComposeView(parent.context),
                    viewModel
                )
            }
        }
    }

    /**
     * Entry point for new feed content. The items are copied into a new mutable list and the ads
     * at its head are prefetched. With forceSubmit, the list is first cleared with diffing off,
     * and the copy is submitted from the clear's commit callback. Otherwise the copy is submitted
     * directly, with diffing set to isDiffCheckEnabled. In both paths commitCallback runs after
     * the final list is committed.
     */
    fun submitFeedList(
        items: List<FeedItem>?,
        isDiffCheckEnabled: Boolean,
        forceSubmit: Boolean,
        commitCallback: (() -> (Unit))?
    ) {
        val mutableItems = items?.toMutableList()
        Logger.info("submitList size:${mutableItems?.size}" + " enableDiffComparator:$isDiffCheckEnabled")

        // Runs before submission, on the incoming items rather than on the adapter's current list.
        prefetchAds(mutableItems)

        when (forceSubmit) {
            true -> {
                // Diffing stays off while the null list commits; submitWithDiff sets the requested
                // value before the real list goes in.
                setDiffComparatorCheckEnabled(false)
                // clear the list first, then submit the new items
                super.submitList(null) {
                    submitWithDiff(
                        isDiffCheckEnabled,
                        this,
                        mutableItems,
                        commitCallback
                    )
                }
            }

            false -> {
                setDiffComparatorCheckEnabled(isDiffCheckEnabled)
                // With isDiffCheckEnabled false, every old row counts as removed and every new row
                // as inserted, so all rows are rebound.
                super.submitList(mutableItems) { commitCallback?.invoke() }
            }
        }
    }

    /**
     * Called from the clear's commit callback with this adapter passed in, so the flag and the new
     * list apply to the same adapter that was cleared.
     */
    private fun submitWithDiff(
        isDiffCheckEnabled: Boolean,
        feedAdapter: FeedAdapter,
        mutableItems: MutableList<FeedItem>?,
        commitCallback: (() -> Unit)?
    ) {
        diffComparatorEnabled = isDiffCheckEnabled
        feedAdapter.submitList(mutableItems) { commitCallback?.invoke() }
    }

    /**
     * The id is the hash code of cacheKeyHash widened to Long, the same key areItemsTheSame
     * compares, so items the diff treats as the same keep the same id. Two different keys with
     * equal hash codes get the same id.
     */
    override fun getItemId(position: Int): Long {
        val item = getItemAt(position)!!
        return item.cacheKeyHash.hashCode().toLong()
    }

    /**
     * Maps each item to a ViewType by checking its class in order. The first matching branch wins,
     * so a class that matches an earlier branch never reaches a later one, and classes with no
     * branch fall back to PHOTO.
     */
    override fun getItemViewType(position: Int): Int {
        val type = when (val it = getItemAt(position)) {
            is BlockHeaderItem -> ViewType.BLOCK_HEADER
            is BlockFooterItem -> ViewType.BLOCK_FOOTER
            is ListPostHeaderItem -> ViewType.LIST_POST_HEADER
            is ListPostFooterItem -> ViewType.LIST_POST_FOOTER
            is ListPostItem -> ViewType.LIST_POST_ITEM
            is GameCarouselItem -> ViewType.GAME_CAROUSEL_POST
            is CarouselListItem -> {
                // Layouts other than the four listed use the normal carousel type.
                when (it.layout) {
                    CarouselLayout.NORMAL -> ViewType.CAROUSEL_LIST_POST_ITEM
                    CarouselLayout.COMPACT -> ViewType.CAROUSEL_LIST_COMPACT_POST_ITEM
                    CarouselLayout.SEMI_COMPACT -> ViewType.CAROUSEL_LIST_SEMI_COMPACT_POST_ITEM
                    CarouselLayout.VIDEO -> ViewType.CAROUSEL_LIST_VERTICAL_VIDEO_POST_ITEM
                    else -> ViewType.CAROUSEL_LIST_POST_ITEM
                }
            }

            is AdItem -> ViewType.AD
            is LoadingItem -> ViewType.LOADING_FEED
            is PaddingFooterItem -> ViewType.PADDING_FOOTER
            is EndNewPostsItem -> ViewType.END_NEW_POSTS
            is PromoteShowcaseItem -> ViewType.PROMOTE_SHOWCASE
            is WebPostItem -> ViewType.WEB_POST
            is GamePostItem -> ViewType.GAME_POST
            is GameListItem -> ViewType.GAME_LIST_POST
            is PromotePostItem -> ViewType.PROMOTE_POST
            is ThematicListItem -> ViewType.THEMATIC_LIST_POST
            is PostItem -> {
                // Search-result and audio kinds are decided by kind alone, before the media is
                // looked at. Example: a RICH_POST with VideoMedia and a tag with text gives
                // RICH_VIDEO_LABEL; the same post with PhotoMedia and no tag text gives
                // RICH_PHOTO.
                when (it.kind) {
                    ServiceUrlProvider.PostType.SEARCH_RESULT_POST.kind -> {
                        ViewType.SEARCH_RESULT
                    }

                    ServiceUrlProvider.PostType.AUDIO_POST.kind -> {
                        ViewType.PODCAST_POST
                    }

                    else -> {
                        // Signature and dossier kinds ignore the tag; any other kind falls through
                        // to the plain or label variant.
                        when (it.visual) {
                            is VideoMedia -> {
                                when (it.kind) {
                                    // The label variant is used only when the post's label (its
                                    // tag) has text. A missing or blank label gives the plain variant.
                                    ServiceUrlProvider.PostType.RICH_POST.kind -> if (it.tag.hasText()) {
                                        ViewType.RICH_VIDEO_LABEL
                                    } else {
                                        ViewType.RICH_VIDEO
                                    }

                                    ServiceUrlProvider.PostType.SIGNATURE_POST.kind -> ViewType.SIGNATURE_VIDEO
                                    ServiceUrlProvider.PostType.DOSSIER_POST.kind -> ViewType.DOSSIER_POST
                                    else -> if (it.tag.hasText()) {
                                        ViewType.VIDEO_LABEL
                                    } else {
                                        ViewType.VIDEO
                                    }
                                }
                            }

                            is PhotoMedia -> {
                                when (it.kind) {
                                    ServiceUrlProvider.PostType.RICH_POST.kind -> if (it.tag.hasText()) {
                                        ViewType.RICH_PHOTO_LABEL
                                    } else {
                                        ViewType.RICH_PHOTO
                                    }

                                    ServiceUrlProvider.PostType.SIGNATURE_POST.kind -> ViewType.SIGNATURE_PHOTO
                                    ServiceUrlProvider.PostType.DOSSIER_POST.kind -> ViewType.DOSSIER_POST
                                    else -> if (it.tag.hasText()) {
                                        ViewType.PHOTO_LABEL
                                    } else {
                                        ViewType.PHOTO
                                    }
                                }
                            }

                            else -> {
                                // A post whose visual is neither video nor photo media is shown as
                                // a plain PHOTO row.
                                ViewType.PHOTO
                            }
                        }
                    }
                }
            }

            is InAppPostBlock -> {
                ViewType.BRAZE_CONTENT_CARD
            }

            is BannerItem -> {
                ViewType.BANNER
            }

            else -> ViewType.PHOTO
        }
        // The view type is the enum ordinal. onCreateViewHolder decodes it with entries.getOrNull,
        // and the pool limits use it too, so reordering ViewType changes every
        // view-type id.
        return type.ordinal
    }

    /**
     * Casts the view to FeedRecyclerView and its context to Activity, and throws
     * ClassCastException for anything else. It then attaches the seen tracker, adds both scroll
     * listeners and sets the recycled-pool limit for each view type.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView as FeedRecyclerView
        topInset = (recyclerView.context as Activity).getScreenHeight()

        feedPostSeenHelper.attach(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
        attachScrollObserver(recyclerView)
        // Most types keep up to 12 spare holders, and the showcase and end-of-new-posts rows keep
        // 1. AD and BANNER keep 0, so a recycled ad or banner holder is discarded instead of being
        // reused for another item.
        recyclerView.recycledViewPool.apply {
            setMaxRecycledViews(
                ViewType.DOSSIER_POST.ordinal,
                12
            )
            setMaxRecycledViews(
                ViewType.SIGNATURE_PHOTO.ordinal,
                12
            )
            setMaxRecycledViews(
                ViewType.SIGNATURE_VIDEO.ordinal,
                12
            )
            setMaxRecycledViews(ViewType.PHOTO.ordinal, 12)
            setMaxRecycledViews(
                ViewType.RICH_PHOTO.ordinal,
                12
            )
            setMaxRecycledViews(ViewType.VIDEO.ordinal, 12)
            setMaxRecycledViews(
                ViewType.RICH_VIDEO.ordinal,
                12
            )
            setMaxRecycledViews(
                ViewType.PADDING_FOOTER.ordinal,
                12
            )
            setMaxRecycledViews(
                ViewType.BLOCK_HEADER.ordinal,
                12
            )
            setMaxRecycledViews(
                ViewType.BLOCK_FOOTER.ordinal,
                12
            )
            setMaxRecycledViews(
                ViewType.LIST_POST_HEADER.ordinal,
                12
            )
            setMaxRecycledViews(
                ViewType.LIST_POST_ITEM.ordinal,
                12
            )
            setMaxRecycledViews(ViewType.PHOTO_LABEL.ordinal, 12)
            setMaxRecycledViews(ViewType.RICH_PHOTO_LABEL.ordinal, 12)
            setMaxRecycledViews(ViewType.VIDEO_LABEL.ordinal, 12)
            setMaxRecycledViews(
                ViewType.RICH_VIDEO_LABEL.ordinal,
                12
            )
            setMaxRecycledViews(
                ViewType.LOADING_FEED.ordinal,
                12
            )
            setMaxRecycledViews(
                ViewType.PODCAST_POST.ordinal,
                12
            )

            setMaxRecycledViews(
                ViewType.GAME_POST.ordinal,
                12
            )
            setMaxRecycledViews(
                ViewType.GAME_CAROUSEL_POST.ordinal,
                12
            )
            setMaxRecycledViews(
                ViewType.GAME_LIST_POST.ordinal,
                12
            )

            setMaxRecycledViews(
                ViewType.PROMOTE_SHOWCASE.ordinal,
                1
            )
            setMaxRecycledViews(
                ViewType.END_NEW_POSTS.ordinal,
                1
            )
            setMaxRecycledViews(ViewType.AD.ordinal, 0)
            setMaxRecycledViews(ViewType.BANNER.ordinal, 0)

            setMaxRecycledViews(
                ViewType.CAROUSEL_LIST_POST_ITEM.ordinal,
                12
            )
            setMaxRecycledViews(
                ViewType.CAROUSEL_LIST_SEMI_COMPACT_POST_ITEM.ordinal,
                12
            )
            setMaxRecycledViews(
                ViewType.CAROUSEL_LIST_MINI_COMPACT_POST_ITEM.ordinal,
                12
            )
            setMaxRecycledViews(
                ViewType.CAROUSEL_LIST_COMPACT_POST_ITEM.ordinal,
                12
            )
            setMaxRecycledViews(
                ViewType.CAROUSEL_LIST_VERTICAL_VIDEO_POST_ITEM.ordinal,
                12
            )
        }
    }

    /**
     * Delegates to bindHolder, which is also public for callers outside the adapter.
     */
    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
        bindHolder(holder = holder, position = position)
    }

    /**
     * Undoes onAttachedToRecyclerView: ad holders still on screen clear their ad objects, the seen
     * tracker detaches, both scroll listeners are removed and the stored view is cleared, which
     * stops the prefetch helpers from launching.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        Logger.debug("onDetachedFromRecyclerView ")
        // Only the view's current children are visited; holders already in the recycled pool are
        // not.
        for (i in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
            if (holder is AdPostViewHolder) {
                holder.clearAdObject()
            }
        }
        feedPostSeenHelper.detach(recyclerView)
        recyclerView.removeOnScrollListener(scrollListener)
        scrollObserver?.let { recyclerView.removeOnScrollListener(it) }
        scrollObserver = null
        this.recyclerView = null
    }

    override fun onViewAttachedToWindow(holder: FeedViewHolder) {
        handleAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: FeedViewHolder) {
        handleDetached(holder)
    }

    override fun onViewRecycled(holder: FeedViewHolder) {
        handleRecycled(holder)
    }

    /**
     * Every attached holder is registered with the seen tracker. Collapsible holders are also
     * tracked and are collapsed if they were left expanded.
     */
    private fun handleAttached(holder: FeedViewHolder) {
        super.onViewAttachedToWindow(holder)
        feedPostSeenHelper.registerHolder(holder)
        if (holder is AnimatedViewHolder) {
            animatedPostsSeenHelper.track(holder)
            holder.collapseIfExpanded()
        }
    }

    private fun handleDetached(holder: FeedViewHolder) {
        super.onViewDetachedFromWindow(holder)
        feedPostSeenHelper.unregisterHolder(holder)
        // untrack is called for every holder, not only collapsible ones.
        animatedPostsSeenHelper.untrack(holder)
    }

    private fun handleRecycled(holder: FeedViewHolder) {
        super.onViewRecycled(holder)

        // reset observers
        Logger.debug("onViewRecycled - will unbind all VH observable holder:$holder")
        // The holder drops its observers before it is reused for another item.
        holder.onRecycled()
    }

    /**
     * Controls the padding footer's full-height mode and is read in bindHolder.
     */
    private var loadingVisible = false

    /**
     * Acts only when the value changes, then rebinds the last row; bindHolder turns that into
     * setFullHeight(loadingVisible) when the last row is the padding footer.
     */
    fun setLoadingVisible(visible: Boolean) {
        if (loadingVisible != visible) {
            loadingVisible = visible
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Only Refreshing shows the indicator; null and every other state hide it.
     */
    fun updateRefreshState(state: FeedRefreshState?) {
        if (state == FeedRefreshState.Refreshing) {
            feedAdapterRefreshCallback.showRefreshing()
            return
        }
        feedAdapterRefreshCallback.hideRefreshing()
    }

    /**
     * Both flags live in the companion, so every FeedAdapter in the process shares them, and a
     * submit in one adapter changes diffing for any other.
     */
    companion object {
        // turned off while a forced resubmission clears the list
        private var diffComparatorEnabled = true
        /**
         * Written by onScrolled and read by onScrollStateChanged.
         */
        private var isScrollingDown = true

        /**
         * Items are the same when their cacheKeyHash values match, and their contents are the same
         * when they are one object or their trackingKeyHash values match. With diffing off, both
         * answers are false, so no old row is matched to a new one.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FeedItem>() {
            override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
                if (!diffComparatorEnabled) return false
                if (oldItem === newItem) return true
                return oldItem.trackingKeyHash == newItem.trackingKeyHash
            }

            override fun areItemsTheSame(
                oldItem: FeedItem, newItem: FeedItem
            ): Boolean {
                if (!diffComparatorEnabled) return false
                return oldItem.cacheKeyHash == newItem.cacheKeyHash
            }
        }
    }


    /**
     * The second scroll listener, kept in a field so onDetachedFromRecyclerView can remove it.
     */
    private var scrollObserver: RecyclerView.OnScrollListener? = null

    /**
     * On each scroll step, passes dy and the view's height to every visible collapsible holder.
     * Each attach adds a new observer and replaces the stored one.
     */
    private fun attachScrollObserver(recyclerView: RecyclerView) {
        val observer = object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                getVisibleHolders(recyclerView).filterIsInstance<AnimatedViewHolder>().forEach { holder ->
                    holder.onScrolled(dy, recyclerView.height)
                }
            }
        }
        scrollObserver = observer
        recyclerView.addOnScrollListener(observer)
    }

    /**
     * Posts (list posts among them) open as cards, as their view models' OpenCard actions do, with
     * the feed's current posts. Clicks are reported only when the feed has a current value, and
     * other item types ignore clicks.
     */
    private fun handleItemClick(item: FeedItem) {
        if (item is PostItem) {
            currentDataSource().itemsSubject.value?.let { data ->
                val postLights = data.feedItems.filterIsInstance<PostItem>().map { with(FeedAction) { it.toPostLight() } }
                navigationDirector.emitFeedItemClick(with(FeedAction) { item.toOpenCardAction(postLights) }.feedItemClicked)
            }
        }
    }
}
