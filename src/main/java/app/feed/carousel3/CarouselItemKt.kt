/*
 * Renders one item of a feed carousel, backed by a CarouselItemViewModel whose instance is keyed
 * by the model's id, section and version. CarouselItem binds that view model, forwards screen
 * visibility to it and picks a compact, medium or vertical-video presentation from the carousel
 * layout. Click, share, bookmark and play callbacks are suspend functions on the view model, and
 * the child composables launch them in a remembered coroutine scope. For vertical video, the
 * list's layout info feeds visibility and range watchers. The resulting flags decide, in a fixed
 * priority order, whether the shared player plays, resumes, preloads or pauses.
 */
package app.feed.carousel3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import jalvero.starship.core.network.dataobject.CarouselLayout
import app.article.ListCarouselBlock
import app.article.VideoMediaSource
import app.article.getThumbnailOrUrl
import app.bookmark.BookmarkState
import app.design.R as DesignR
import feed.ui.base.BoxScreenVisibility
import app.feed.briefcard.BriefMediumCard
import app.feed.datasource.FeedDataSource
import jalvero.tordeno.base.PostLight
import app.feed.mediumcard.ArticleMediumCard
import app.feed.mediumcard.PodcastMediumCard
import app.feed.player.PostLayout
import app.feed.postui.FeedItemUiData
import app.feed.postui.PostUiData
import app.feed.smallpost.LocalSmallPostDimensions
import feed.smallpost.SmallPost
import app.feed.smallpost.compactSmallPostDimensions
import app.feed.verticalvideo.VerticalVideoCard
import app.feed.videocard.VideoMediumCard
import app.feed.viewmodel.CarouselItemViewModel
import app.footer.PostFooter
import app.footer.PostFooterTheme
import app.footer.PostFooterType
import app.footer.defaultFooterStyle
import app.image.blur.ImageRemoteWithCustomTransformations
import app.resources.R
import logging.Logger
import app.theme.FooterDarkColor
import app.theme.FooterLightColor
import app.video.CarouselVideoPlayer

/**
 * Binds a view model to the carousel block and draws the layout-specific item inside a
 * screen-visibility wrapper. It draws nothing when no ViewModelStoreOwner is provided or the
 * layout is unsupported.
 */
@Composable
fun CarouselItem(
    feedDataSource: FeedDataSource,
    postLights: List<PostLight>,
    showRank: Boolean,
    isScreenVisible: Boolean,
    isSelected: Boolean,
    model: ListCarouselBlock,
    forceRefresh: Boolean,
    index: Int,
    itemKey: Any,
    listState: LazyListState,
    itemCount: Int,
    currentIndex: Int?,
    autoplayDelay: Int,
    viewModelFactory: ViewModelProvider.Factory,
    modifier: Modifier = Modifier,
) {
    // The key joins id, section and version with colons, for example "42:7:3". Bumping only the
    // version yields a new key, so viewModel() returns a different instance and the
    // DisposableEffect below unbinds the old binding and binds again.
    val key = model.id + ":" + model.sectionId + ":" + model.version
    // Without a store owner the composable returns before drawing anything, so the item stays
    // empty rather than failing.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: return
    val itemViewModel: CarouselItemViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        key = key,
        factory = viewModelFactory,
    )
    // Recomposes whenever the view model's StateFlow emits. The click lambdas below read
    // state.uiData when they run, not when they were created.
    val state by itemViewModel.state.collectAsState()

    // This effect only reports a visibility of zero when the screen is hidden. Non-zero values
    // arrive through the BoxScreenVisibility callback.
    LaunchedEffect(isScreenVisible) {
        if (!isScreenVisible) {
            itemViewModel.onVisibilityChanged(0.0f)
        }
    }
    // The feed data source is set before bind is called. Because the effect is keyed on key alone,
    // a new feedDataSource or forceRefresh with the same key does not rebind until the key
    // changes.
    DisposableEffect(key) {
        itemViewModel.setFeedDataSource(feedDataSource)
        itemViewModel.bind(model, forceRefresh)
        onDispose { itemViewModel.unbind() }
    }

    // The view model's onVisibilityChanged is passed as the visibility callback, so the wrapper
    // drives it directly while the lambda supplies the content.
    BoxScreenVisibility(itemViewModel::onVisibilityChanged, {
        when (model.carouselConfig.layout) {
            // The aspect ratio fixes height from width: the card is about 1.94 times as wide as it
            // is tall.
            CarouselLayout.COMPACT -> {
                CarouselCompactItem(
                    uiData = state.uiData,
                    index = index,
                    showRank = showRank,
                    bookmarkState = state.bookmarkInfo?.bookmarkState,
                    emitCarouselClickable = { itemViewModel.onItemClicked(postLights, model, feedDataSource) },
                    onSharedClicked = { itemViewModel.onShareClicked(state.uiData) },
                    onBookmarkClicked = { itemViewModel.onBookmarkClicked(state.uiData) },
                    modifier = modifier.aspectRatio(1.9411764f),
                )
            }

            // With an aspect ratio of 0.75 the card is taller than wide; a width of 300 gives a
            // height of 400. The view model also acts as the player and supplies the podcast
            // progress and playing flows.
            CarouselLayout.NORMAL -> {
                CarouselMediumItem(
                    uiData = state.uiData,
                    progress = itemViewModel.podcastProgress,
                    isPlaying = itemViewModel.isPodcastPlaying,
                    bookmarkState = state.bookmarkInfo?.bookmarkState,
                    modifier = modifier.aspectRatio(0.75f),
                    player = itemViewModel,
                    onClick = { itemViewModel.onItemClicked(postLights, model, feedDataSource) },
                    onShareClicked = { itemViewModel.onShareClicked(state.uiData) },
                    onBookmarkClicked = { itemViewModel.onBookmarkClicked(state.uiData) },
                    onPlayClicked = { itemViewModel.togglePodcastPlayback() },
                )
            }

            // Vertical video gets the list state, index, item count and current index so that the
            // item can work out its own visibility and autoplay behaviour.
            CarouselLayout.VIDEO -> {
                CarouselVerticalVideoItem(
                    uiData = state.uiData,
                    player = itemViewModel,
                    isSelected = isSelected,
                    itemKey = itemKey,
                    index = index,
                    listState = listState,
                    itemCount = itemCount,
                    currentIndex = currentIndex,
                    autoplayDelay = autoplayDelay,
                    onClick = { itemViewModel.onVideoClicked(postLights, model) },
                    modifier = Modifier,
                )
            }

            else -> {
                // Any other layout only logs an error and leaves the wrapper empty.
                Logger.error("CarouselLayout not supported")
            }
        }
    })
}

/**
 * Draws a compact post card. Nothing is drawn unless uiData is a PostUiData. Each suspend callback
 * is launched in this composable's scope, so it is cancelled when the item leaves composition.
 */
@Composable
fun CarouselCompactItem(
    uiData: FeedItemUiData,
    index: Int,
    showRank: Boolean,
    bookmarkState: BookmarkState?,
    emitCarouselClickable: suspend () -> Unit,
    onSharedClicked: suspend () -> Unit,
    onBookmarkClicked: suspend () -> Unit,
    modifier: Modifier = Modifier,
) {
    val scope = rememberCoroutineScope()
    val postUiData = uiData as? PostUiData
    if (postUiData != null) {
        // Only the SIGNATURE and DOSSIER layout types count as signature. Such cards use a blurred
        // image background and dark footer styling.
        val isSignature = setOf(PostLayout.SIGNATURE, PostLayout.DOSSIER).contains(postUiData.layout.type)
        // The footer is dark either for signature cards or when the item itself is in dark mode.
        val isDark = isSignature || uiData.isDarkMode
        // The supTitle text colour doubles as the background colour for the blurred signature
        // image; it may be null.
        BaseCarouselCompact(
            isSignature,
            postUiData.supTitle.textObjectModel.style.color,
            postUiData.thumbnail.getThumbnailOrUrl(),
            emitCarouselClickable,
            {
                // The column fills the card and is drawn over the blurred image when there is one.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            if (isSignature) {
                                // The blurred image drawn behind stays visible
                                Color.Transparent
                            } else {
                                // A non-signature card gets an opaque resource colour, which
                                // covers the card surface.
                                colorResource(R.color.carousel_compact_background)
                            },
                        ),
                ) {
                    // Ranks are one-based, so index 0 shows 1. A null number is passed when ranks
                    // are hidden.
                    val number = if (showRank) index + 1 else null
                    // Weight 1 lets the post take all the height the footer leaves free. Its
                    // padding is read from LocalSmallPostDimensions, which BaseCarouselCompact has
                    // set to the compact dimensions.
                    SmallPost(
                        number,
                        postUiData.title.textObjectModel,
                        postUiData.supTitle.textObjectModel,
                        postUiData.label?.textObjectModel,
                        postUiData.byline?.textObjectModel,
                        postUiData.media,
                        postUiData.layout,
                        postUiData.thumbnail.getThumbnailOrUrl(),
                        postUiData.containVideo,
                        Modifier
                            .weight(1.0f)
                            .padding(horizontal = LocalSmallPostDimensions.current.padding)
                            .padding(top = LocalSmallPostDimensions.current.padding),
                    )
                    // The icon tint and the footer colour set both follow isDark, so a signature
                    // card always gets the dark variants.
                    PostFooterTheme(defaultFooterStyle()) {
                        val iconColor = colorResource(
                            if (isDark) R.color.footer_icon_dark else R.color.footer_icon_light,
                        )
                        PostFooter(
                            PostFooterType.NORMAL,
                            false,
                            0,
                            postUiData.actions,
                            if (isDark) FooterDarkColor else FooterLightColor,
                            tint = iconColor,
                            shareMenuItems = null,
                            onActionMenuItemClicked = null,
                            bookmarkState = bookmarkState,
                            onBookmarkClicked = { scope.launch { onBookmarkClicked() } },
                            onShareClicked = { scope.launch { onSharedClicked() } },
                        )
                    }
                }
            },
            modifier,
        )
    }
}

/**
 * Wraps the compact content in a clickable rounded card with the compact small-post dimensions in
 * scope. For signature cards it first draws the remote image with custom transformations so that
 * it sits behind the content.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun BaseCarouselCompact(
    isSignature: Boolean,
    backgroundColor: Int?,
    imageUrl: String,
    emitCarouselClickable: suspend () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Everything inside, including the content lambda, reads compactSmallPostDimensions from
    // LocalSmallPostDimensions. The elevation and corner radius below therefore come from the
    // compact set.
    CompositionLocalProvider(LocalSmallPostDimensions provides compactSmallPostDimensions) {
        val scope = rememberCoroutineScope()
        val dimensions = LocalSmallPostDimensions.current
        val elevation = dimensions.elevation
        val shape = RoundedCornerShape(dimensions.cornerRadius)
        // A click launches the suspend callback in the remembered scope, because the Card's
        // onClick is not a suspend function.
        Card(
            onClick = { scope.launch { emitCarouselClickable() } },
            modifier = modifier,
            shape = shape,
            elevation = elevation,
        ) {
            if (isSignature) {
                // The resource colour is used only when the caller passes a null backgroundColor.
                val fallbackColor = colorResource(DesignR.color.carousel_signature_background).toArgb()
                ImageRemoteWithCustomTransformations(
                    imageUrl,
                    Modifier.fillMaxSize(),
                    backgroundColor ?: fallbackColor,
                    Pair(130, 2),
                    true,
                )
            }
            // The content is emitted after the image, so it draws on top of it.
            content()
        }
    }
}

/**
 * Dispatches on the concrete FeedItemUiData subtype to pick a medium card, and silently draws
 * nothing for any other subtype. Article and podcast cards receive plain lambdas that launch the
 * suspend callbacks in a remembered scope. Video and brief cards receive the suspend callbacks
 * themselves.
 */
@Composable
private fun CarouselMediumItem(
    uiData: FeedItemUiData,
    player: CarouselVideoPlayer,
    bookmarkState: BookmarkState?,
    onClick: suspend () -> Unit,
    onShareClicked: suspend () -> Unit,
    onBookmarkClicked: suspend () -> Unit,
    onPlayClicked: suspend () -> Unit,
    isPlaying: StateFlow<Boolean>,
    progress: StateFlow<Float>,
    modifier: Modifier = Modifier,
) {
    val scope = rememberCoroutineScope()
    when (uiData) {
        is FeedItemUiData.Standard.Article -> {
            ArticleMediumCard(
                uiData,
                player,
                bookmarkState,
                { scope.launch { onClick() } },
                { scope.launch { onShareClicked() } },
                { scope.launch { onBookmarkClicked() } },
                modifier,
                true,
            )
        }

        is FeedItemUiData.Standard.Podcast -> {
            PodcastMediumCard(
                uiData,
                bookmarkState,
                { scope.launch { onShareClicked() } },
                { scope.launch { onClick() } },
                { scope.launch { onBookmarkClicked() } },
                { scope.launch { onPlayClicked() } },
                isPlaying,
                progress,
                modifier,
                true,
            )
        }

        is FeedItemUiData.Video -> {
            VideoMediumCard(
                uiData,
                bookmarkState,
                onShareClicked,
                onClick,
                onBookmarkClicked,
                player,
                1,
                modifier,
            )
        }

        is FeedItemUiData.Brief -> {
            BriefMediumCard(
                uiData,
                bookmarkState,
                modifier,
                onClick,
                onBookmarkClicked,
                onShareClicked,
            )
        }

        else -> {}
    }
}

/**
 * Renders a vertical video and drives the shared player from where the item sits in the list.
 * Every remembered flag is keyed on itemKey, so it resets when the slot shows a different item.
 */
@Composable
private fun CarouselVerticalVideoItem(
    uiData: FeedItemUiData,
    player: CarouselVideoPlayer,
    isSelected: Boolean,
    itemKey: Any,
    index: Int,
    listState: LazyListState,
    itemCount: Int,
    currentIndex: Int?,
    autoplayDelay: Int,
    onClick: suspend () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (uiData is FeedItemUiData.VerticalVideo) {
        var isFullyVisible by remember(itemKey) { mutableStateOf(false) }
        // derivedStateOf re-reads layoutInfo on each layout change but only notifies readers when
        // the boolean flips. The test is an overlap check: with a viewport from 0 to 1000, an item
        // at offset -200 with size 300 ends at 100, so it counts as partially visible.
        val isPartiallyVisible by remember(itemKey, index, listState) {
            derivedStateOf {
                val layoutInfo = listState.layoutInfo
                val start = layoutInfo.viewportStartOffset
                val end = layoutInfo.viewportEndOffset
                layoutInfo.visibleItemsInfo.any {
                    it.index == index && it.offset < end && it.offset + it.size > start
                }
            }
        }
        var isWithinOne by remember(itemKey) { mutableStateOf(false) }
        var isWithinTwo by remember(itemKey) { mutableStateOf(false) }
        // videoUrl is null unless the media is a VideoMediaSource, and every playback branch below
        // then does nothing.
        val videoUrl = (uiData.media as? VideoMediaSource)?.url
        // Only the neighbours of the current item wait before starting
        val effectiveAutoplayDelay = if (currentIndex != null && isNeighbour(index, currentIndex)) {
            autoplayDelay
        } else {
            0
        }
        var isAutoplayPending by remember(itemKey) { mutableStateOf(false) }
        // A selected item plays as soon as any part is on screen. Other items count as playable
        // when fully visible, within one item of the visible range, or waiting on a pending
        // autoplay.
        val isPlayable = if (isSelected) {
            isPartiallyVisible
        } else {
            isFullyVisible || isWithinOne || isAutoplayPending
        }
        val shouldPlay = isSelected && isPlayable

        // A pending autoplay is raised only for an unselected item that has a positive delay.
        LaunchedEffect(effectiveAutoplayDelay, isSelected) {
            isAutoplayPending = effectiveAutoplayDelay > 0 && !isSelected
        }
        // The pending flag is dropped once the item is selected, fully visible or within one item,
        // since those states already cover playback.
        LaunchedEffect(isFullyVisible, isWithinOne, isSelected) {
            if (isSelected || isFullyVisible || isWithinOne) {
                isAutoplayPending = false
            }
        }
        // The three watchers write the local flags that key the playback effect below.
        ActivePageWatcher(index, listState) { isFullyVisible = it }
        RangeWatcher(index, listState, itemCount, 1) { isWithinOne = it }
        RangeWatcher(index, listState, itemCount, 2) { isWithinTwo = it }
        // Buffering is reconfigured each time the video URL changes, before the playback effect
        // runs for it.
        LaunchedEffect(videoUrl) {
            player.configureBuffering(5000, 10000, 1500, 2500)
        }
        // Restarts whenever any key changes, and the first matching branch wins. For example, an
        // unselected item that is fully visible resumes. One that is only within one item plays.
        // One only within two preloads. Anything further away is prepared and paused.
        LaunchedEffect(
            videoUrl,
            isSelected,
            shouldPlay,
            isFullyVisible,
            isWithinOne,
            isWithinTwo,
            effectiveAutoplayDelay,
        ) {
            if (isSelected && shouldPlay && videoUrl != null) {
                player.prepare(videoUrl)
                player.play(videoUrl)
            } else if (isSelected && videoUrl != null) {
                player.prepare(videoUrl)
                player.pause()
            } else if (isFullyVisible && videoUrl != null) {
                player.resume(videoUrl)
            } else if (isAutoplayPending && videoUrl != null) {
                player.play(videoUrl)
            } else if (isWithinOne && videoUrl != null) {
                player.play(videoUrl)
            } else if (isWithinTwo && videoUrl != null) {
                player.preload(videoUrl)
            } else if (!isWithinTwo && videoUrl != null) {
                player.prepare(videoUrl)
                player.pause()
            }
        }
        // In the sixth argument && binds tighter than ||. An unselected item that is within one
        // item but fully visible therefore passes false.
        VerticalVideoCard(
            uiData,
            onClick,
            player,
            isPlayable,
            modifier,
            isSelected || (isWithinOne || isAutoplayPending) && !isFullyVisible,
            isSelected,
            effectiveAutoplayDelay,
        )
    }
}

// Reports whether the item at [index] lies entirely inside the viewport
@Composable
private fun ActivePageWatcher(
    index: Int,
    listState: LazyListState,
    onActiveChanged: (Boolean) -> Unit,
) {
    // snapshotFlow re-runs the block whenever the layout info it reads changes.
    // distinctUntilChanged means the callback fires only when containment flips. Unlike the
    // partial check, the whole item must lie between the start and end offsets.
    LaunchedEffect(index, listState) {
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            val start = layoutInfo.viewportStartOffset
            val end = layoutInfo.viewportEndOffset
            layoutInfo.visibleItemsInfo.any {
                it.index == index && it.offset >= start && it.offset + it.size <= end
            }
        }
            .distinctUntilChanged()
            .collect { onActiveChanged(it) }
    }
}

// Reports whether [index] is at most [range] items away from the visible items
@Composable
private fun RangeWatcher(
    index: Int,
    listState: LazyListState,
    itemCount: Int,
    range: Int,
    onInRangeChanged: (Boolean) -> Unit,
) {
    // With visible indices 3 to 5 and range 1, the bounds are 2 to 6, so index 6 is in range and
    // index 7 is not. The upper bound is capped at itemCount - 1. With itemCount 6 it becomes 5,
    // and with itemCount 0 the range is empty.
    LaunchedEffect(index, listState, itemCount, range) {
        snapshotFlow {
            val visibleItems = listState.layoutInfo.visibleItemsInfo
            // An empty visible list, such as before the first layout, reports out of range.
            if (visibleItems.isEmpty()) {
                false
            } else {
                val visibleIndices = visibleItems.map { it.index }
                val first = visibleIndices.minOrNull() ?: 0
                val last = visibleIndices.maxOrNull() ?: 0
                val lowerBound = max(0, first - range)
                val upperBound = min(itemCount - 1, last + range)
                index in lowerBound..upperBound
            }
        }
            .distinctUntilChanged()
            .collect { onInRangeChanged(it) }
    }
}

/**
 * The difference is taken as an absolute value, so neighbours on either side and the same index
 * all count.
 */
private fun isNeighbour(index: Int, otherIndex: Int): Boolean = abs(index - otherIndex) <= 1
