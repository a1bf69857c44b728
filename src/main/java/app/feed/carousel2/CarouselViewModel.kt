/*
 * Holds the UI state for one carousel feed item and rebuilds it whenever a CarouselBlock2 model is
 * submitted. submitModel registers callbacks with the dynamic and scroll-to-page delegates, then
 * maps the model into header data, posts, loading placeholders and per-card analytics state. The
 * delegate callbacks and the fullscreen collector started in init each patch a single field of the
 * shared MutableStateFlow through copy, leaving the other fields as they are. Consumers read the
 * read-only state flow, and clearState drops a pending scroll position.
 */
package app.feed.carousel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.Block
import app.article.CarouselBlock2
import app.article.ListCarouselBlock
import app.analytics2.CardItemState
import app.feed.navigation.CarouselDynamicDelegate
import app.feed.navigation.CarouselScrollToPageDelegate
import app.feed.postui.FeedItemUiData
import app.feed.presenter.FeedDataBinding
import app.feed.viewmodel.FeedItemComponent
import feed.mapping.FeedItemMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.VerticalVideoScreenClosed
import jalvero.tordeno.base.VerticalVideoScreenOpened

class CarouselViewModel(
    private val carouselDynamicDelegate: CarouselDynamicDelegate,
    private val carouselScrollToPageDelegate: CarouselScrollToPageDelegate,
    private val uiDataMapper: FeedItemMapper,
    navigationDirector: AppEventBus,
) : ViewModel(), FeedItemComponent {
    /**
     * lateinit, so reading it before bindFeedDataSource has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feedDataSource: FeedDataBinding

    data class UiState(
        val uiData: FeedItemUiData,
        val posts: List<Block>,
        val postLight: List<CardItemState>,
        val dynamicPlaceholders: List<Any>,
        val scrollToPagePosition: Int?,
        val isOverlayOverCarousel: Boolean,
    ) {
        companion object
    }

    private val stateFlow = MutableStateFlow(UiState.createInitialState())
    val state = stateFlow.asStateFlow()

    init {
        // Tracks whether the vertical video screen is shown over the carousel
        viewModelScope.launch {
            navigationDirector.fullscreenFlow.collect { fullscreenState ->
                when (fullscreenState) {
                    VerticalVideoScreenOpened -> stateFlow.value =
                        stateFlow.value.copy(isOverlayOverCarousel = true)
                    VerticalVideoScreenClosed -> stateFlow.value =
                        stateFlow.value.copy(isOverlayOverCarousel = false)
                }
            }
        }
    }

    fun disposeDelegates() {
        carouselScrollToPageDelegate.onStart()
        carouselDynamicDelegate.onDetach()
    }

    fun bindFeedDataSource(dataSource: FeedDataBinding) {
        feedDataSource = dataSource
    }

    fun submitModel(
        model: CarouselBlock2,
        darkMode: Boolean,
    ) {
        carouselDynamicDelegate.onArticleClicked(viewModelScope.coroutineContext, model, darkMode) {
            stateFlow.value = stateFlow.value.copy(
                dynamicPlaceholders = it,
            )
        }

        // updateUiState below rebuilds the whole state, so the placeholders and scroll position
        // these callbacks wrote earlier are replaced by the mapper's loading items and null; later
        // callbacks write over them again.
        carouselScrollToPageDelegate.trackCarousel(viewModelScope.coroutineContext, model.carouselId) { position ->
            stateFlow.value = stateFlow.value.copy(scrollToPagePosition = position)
        }

        updateUiState(model, darkMode)
    }

    /**
     * Only the scroll position is reset; the other fields keep their current values because copy
     * is used.
     */
    fun clearState() {
        stateFlow.value = stateFlow.value.copy(scrollToPagePosition = null)
    }

    private fun UiState.Companion.createInitialState() = UiState(
        uiData = FeedItemUiData.InitialUiData(),
        posts = listOf(),
        postLight = listOf(),
        dynamicPlaceholders = listOf(),
        scrollToPagePosition = null,
        isOverlayOverCarousel = false,
    )

    private fun updateUiState(
        model: CarouselBlock2,
        darkMode: Boolean,
    ) {
        // Every post is kept for display, including blocks that are not ListCarouselBlock.
        val uiPosts = model.posts

        val updatedPlaceholders = uiDataMapper.buildLoadingItems(darkMode, model)
        // Only ListCarouselBlock posts get analytics state, while blockCount counts all posts:
        // with 5 posts of which 3 are ListCarouselBlock, this yields 3 CardItemState entries, each
        // with blockCount 5.
        val cardItemStates = model.posts.filterIsInstance<ListCarouselBlock>().map { post ->
            CardItemState(
                id = post.uid,
                selfLink = post.selfLink,
                position = model.position,
                rank = post.rank,
                blockName = model.blockName,
                itemCount = post.count,
                title = model.title.text.toString(),
                blockCount = model.posts.size,
                carouselId = model.carouselId,
                embedded = post.layout,
            )
        }

        // isOverlayOverCarousel is carried over from the current state, so submitting a new model
        // keeps the overlay flag that the init collector set.
        stateFlow.value = UiState(
            uiData = uiDataMapper.buildHeader(darkMode, model),
            posts = uiPosts,
            postLight = cardItemStates,
            dynamicPlaceholders = updatedPlaceholders,
            scrollToPagePosition = null,
            isOverlayOverCarousel = stateFlow.value.isOverlayOverCarousel
        )
    }
}
