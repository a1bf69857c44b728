/*
 * Renders a paged game archive in Compose. GameContentListContainer collects the PagingData flow
 * into LazyPagingItems and shows an error text when any load state has failed. Otherwise it
 * cross-fades a spinner, shown while the ui state is Loading, with either a message for the
 * current filter when there are no items or the LazyColumn of headers and games, and overlays a
 * bottom gradient while more content lies below. GameContentList picks each game's border flags
 * from its neighbouring entries and hides headers that no game follows. Once refresh and append
 * have both settled while the ui state is still Loading, it waits 400 ms and calls
 * onGameListLoaded.
 */
package game.archives.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.font2.AppFont
import fonts.fontFamily
import seltevia.SelteViaEntry
import seltevia.SelteViaFilter
import gameui.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import jalvero.tordeno.game.ui.archives.SelteViaDimensions
import jalvero.tordeno.game.ui.archives.SelteViaViewModel
import jalvero.tordeno.game.ui.archives.DefaultSelteViaDimensions as LocalSelteViaDimensions
import app.factory2.maybeSelectableTextObject
import kotlin.math.max
import kotlin.math.min

/**
 * Displays the placeholder message shown when no game matches the given filter.
 */
@Composable
private fun NoGameContentAvailable(
    filter: SelteViaFilter,
    modifier: Modifier = Modifier,
) {
    val dimensions = LocalSelteViaDimensions.current
    // The strings are read here, outside remember, because stringResource is composable and cannot
    // be called inside remember's non-composable calculation lambda.
    val all = stringResource(R.string.game_archive_all)
    val unplayed = stringResource(R.string.game_archive_unplayed)
    val progressed = stringResource(R.string.game_archive_in_progress)
    val completed = stringResource(R.string.game_archive_completed)

    val message = remember(filter) {
        // The when covers all four filter values with no else branch, so each filter maps to
        // exactly one of the strings read above.
        when (filter) {
            SelteViaFilter.Any -> all
            SelteViaFilter.Unplayed -> unplayed
            SelteViaFilter.InProgress -> progressed
            SelteViaFilter.Completed -> completed
        }
    }
    Text(
        text = message,
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = dimensions.contentListFirstHeaderTopMargin),
        style = TextStyle(
            fontSize = dimensions.errorMessageFontSize,
            fontFamily = fontFamily(AppFont.Regular),
            fontWeight = FontWeight.Normal,
            color = colorResource(R.color.game_archive_message_text),
            textAlign = TextAlign.Center,
        ),
    )
}

/**
 * A list item which represents a header item.
 *
 * @param index the index of the item.
 * @param dimensions the dimensions used by the archive.
 * @param header the header itself.
 * @param includeBorder forwarded to the header text.
 */
@Composable
private fun SelteViaHeaderItem(
    index: Int,
    dimensions: SelteViaDimensions,
    header: SelteViaEntry.Header,
    includeBorder: Boolean
) {
    // Only the header at list index 0 gets zero top padding; every later header gets the default
    // padding to separate it from the games above.
    val isFirst = remember(index) { index == 0 }
    maybeSelectableTextObject(
        header.title,
        textModifier = Modifier.padding(
            top = if (isFirst) dimensions.zeroPadding else dimensions.defaultPadding,
            bottom = dimensions.contentListFirstHeaderBottomMargin,
        ),
        includeBorder = includeBorder,
    )
}

/**
 * A list of games contained in a game archive.
 *
 * @param isScrollActive forwarded to every item of the list.
 * @param lazyListState the state of the list.
 * @param lazyPagingItems the game content to display.
 * @param onItemClicked the callback that is invoked whenever an item on the list is pressed.
 */
@Composable
private fun GameContentList(
    isScrollActive: Boolean,
    lazyListState: LazyListState,
    lazyPagingItems: LazyPagingItems<SelteViaEntry>,
    onItemClicked: (SelteViaEntry) -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimensions = LocalSelteViaDimensions.current
    val insets = WindowInsets.navigationBars
    val density = LocalDensity.current
    // The bottom content padding equals the navigation bar inset converted from pixels to dp, so
    // the final rows can scroll clear of the system bar.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensions.contentListHorizontalPadding),
        state = lazyListState,
        contentPadding = PaddingValues(bottom = with(density) { insets.getBottom(density).toDp() }),
    ) {
        // Indexing lazyPagingItems both reads the entry and signals access to the pager; a null
        // placeholder returns early and renders nothing for that slot.
        items(lazyPagingItems.itemCount) { index ->
            val entry = lazyPagingItems[index] ?: return@items
            when (entry) {
                is SelteViaEntry.Game -> {
                    // Inside this slot itemCount is at least 1, so coerceAtLeast only keeps the
                    // index arithmetic non-negative.
                    val lastIndex = (lazyPagingItems.itemCount - 1).coerceAtLeast(0)
                    // first: a header precedes, second: a header follows or this is the last item, third: last item
                    val borders = remember(index, lazyPagingItems, lastIndex) {
                        // Neighbour indices are clamped to the list. Example with itemCount 5: for
                        // index 4, lastIndex and nextIndex are both 4, so isLast forces
                        // nextIsHeader true. For index 0, max(-1, 0) reads the entry itself, a
                        // Game, so previousIsHeader is false.
                        val nextIndex = min(index + 1, lastIndex)
                        val isLast = lastIndex == index
                        val previousIsHeader = lazyPagingItems[max(index - 1, 0)] is SelteViaEntry.Header
                        val nextIsHeader = lazyPagingItems[nextIndex] is SelteViaEntry.Header || isLast
                        Triple(previousIsHeader, nextIsHeader, isLast)
                    }
                    // Arguments are positional: the first two border flags, then the image url and
                    // progression. The click lambda forwards this entry to onItemClicked.
                    SelteViaListItem(
                        isScrollActive,
                        entry.text,
                        borders.first,
                        borders.second,
                        entry.visualUrl,
                        entry.progression,
                        { onItemClicked(entry) },
                    )
                    // Extra space is added only below the final game in the list.
                    if (borders.third) {
                        Spacer(Modifier.height(dimensions.contentListLastItemBottomMargin))
                    }
                }
                is SelteViaEntry.Header -> {
                    // Reading past the end throws IndexOutOfBoundsException, which is mapped to
                    // null. A trailing header, or one followed by a null placeholder, is therefore
                    // not shown.
                    val nextEntry = try {
                        lazyPagingItems[index + 1]
                    } catch (e: IndexOutOfBoundsException) {
                        null
                    }
                    // A header is only shown when a game follows it
                    val showHeader = remember(nextEntry) { nextEntry is SelteViaEntry.Game }
                    if (showHeader) {
                        // isScrollActive is passed to the header as its includeBorder flag.
                        SelteViaHeaderItem(index, dimensions, entry, isScrollActive)
                    }
                }
            }
        }
    }
}

@Composable
fun GameContentListContainer(
    isScrollActive: Boolean,
    uiState: SelteViaViewModel.ArchiveState,
    pagingStateFlow: StateFlow<PagingData<SelteViaEntry>>,
    lazyListState: LazyListState,
    onItemClicked: (SelteViaEntry) -> Unit,
    onGameListLoaded: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val lazyPagingItems = pagingStateFlow.collectAsLazyPagingItems()
    // hasError is true if refresh, prepend or append is in error, and it replaces the whole list,
    // gradient and spinner with the error text.
    if (lazyPagingItems.loadState.hasError) {
        LoadingGameArchivesContentError()
    } else {
        // Recomputed only when uiState changes. Any state other than Loading counts as loaded.
        val isLoading = remember(uiState) { uiState is SelteViaViewModel.ArchiveState.Loading }
        // The gradient stays visible while more content can be reached below
        val showGradient by remember {
            // derivedStateOf re-evaluates when the visible layout info or the append state it
            // reads changes, and recomposes only when the boolean result flips, not on every
            // scroll frame.
            derivedStateOf {
                !lazyListState.isLastVisibleItem || lazyPagingItems.loadState.append is LoadState.Loading
            }
        }
        // The Box stacks three layers in order: the content, the gradient aligned to the bottom,
        // and the spinner drawn on top.
        Box(modifier = modifier) {
            AnimatedVisibility(
                visible = !isLoading,
                enter = fadeIn(),
                exit = fadeOut(spring(stiffness = 400f)),
            ) {
                // An empty result, zero items, shows the message for uiState.currentProgress
                // instead of an empty list.
                if (lazyPagingItems.itemCount < 1) {
                    NoGameContentAvailable(uiState.currentProgress)
                } else {
                    GameContentList(isScrollActive, lazyListState, lazyPagingItems, onItemClicked)
                }
            }
            AnimatedVisibility(
                visible = showGradient,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                GameContentListGradient()
            }
            AnimatedVisibility(
                visible = isLoading,
                enter = fadeIn(),
                exit = fadeOut(spring(stiffness = 400f)),
            ) {
                CircularProgressIndicator()
            }
        }

        // Notifies, after a short delay, once the list is fully loaded while the state is still loading
        LaunchedEffect(lazyPagingItems.loadState) {
            // The effect is keyed on loadState, so every load-state change cancels a pending delay
            // and re-checks. Example: when refresh and append both become NotLoading while uiState
            // is Loading, onGameListLoaded runs 400 ms later unless loadState changes first.
            if (lazyPagingItems.loadState.refresh is LoadState.NotLoading &&
                lazyPagingItems.loadState.append is LoadState.NotLoading &&
                uiState is SelteViaViewModel.ArchiveState.Loading
            ) {
                delay(400)
                onGameListLoaded()
            }
        }
    }
}

@Composable
private fun GameContentListGradient(
    modifier: Modifier = Modifier,
) {
    val dimensions = LocalSelteViaDimensions.current
    // The gradient runs from the start color at the top to the end color at the bottom. height is
    // applied before fillMaxSize, so the fill takes the full width but stays at the fixed gradient
    // height.
    Spacer(
        modifier
            .background(
                Brush.verticalGradient(
                    0f to colorResource(R.color.game_archive_gradient_start),
                    1f to colorResource(R.color.game_archive_gradient_end),
                )
            )
            .height(dimensions.contentListGradientHeight)
            .fillMaxSize()
    )
}

/**
 * Displays the error shown when the game archive content fails to load.
 */
@Composable
private fun LoadingGameArchivesContentError(
    modifier: Modifier = Modifier,
) {
    val dimensions = LocalSelteViaDimensions.current
    val text = stringResource(R.string.game_archive_error)
    // Uses the same padding and text style as the empty-filter message, so both messages look
    // alike.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = dimensions.contentListFirstHeaderTopMargin),
        style = TextStyle(
            fontSize = dimensions.errorMessageFontSize,
            fontFamily = fontFamily(AppFont.Regular),
            fontWeight = FontWeight.Normal,
            color = colorResource(R.color.game_archive_message_text),
            textAlign = TextAlign.Center,
        ),
    )
}

private val LazyListState.isLastVisibleItem: Boolean
    get() {
        // Returns false when no item is visible. Otherwise it compares against all LazyColumn
        // slots, including ones that render nothing. Example: with 20 slots, the last visible
        // index must be 19 for this to be true.
        return layoutInfo.visibleItemsInfo.lastOrNull()?.let {
            it.index == layoutInfo.totalItemsCount - 1
        } ?: false
    }
