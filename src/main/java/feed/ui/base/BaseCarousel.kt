/*
 * Shows a list of blocks as a horizontally scrolling row that snaps to item starts, followed by
 * spacing, an optional scrollbar and bottom spacing. The caller's `listState` is shared by the
 * row, the snap fling behaviour and the scrollbar, so all three track the same scroll position.
 * Each item is drawn by the caller's `pageContent`, which gets its index, block and an end-padding
 * modifier.
 */
package feed.ui.base

import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.article.Block
import app.feed.carousel.LocalCarouselDimensions
import app.ui.button.HorizontalScrollbar

@Composable
fun BaseCarousel(
	listState: LazyListState,
	posts: List<Block>,
	pageContent: @Composable LazyItemScope.(index: Int, item: Block, modifier: Modifier) -> Unit,
	height: Dp,
	scrollbarVisible: Boolean,
	modifier: Modifier = Modifier,
	enabled: Boolean = true,
) {
	val itemSpacingDp = LocalCarouselDimensions.current.itemSpacingDp
	// After a fling, the row settles so that an item's start lines up with the start of the list,
	// using the same `listState` as the row.
	val flingBehavior = rememberSnapFlingBehavior(listState, SnapPosition.Start)
	
	Column(modifier.fillMaxWidth()) {
		// The start content padding plus each item's end padding puts `itemSpacingDp` before the
		// first item and between each pair of items. With one post it is centred; with two or
		// more, items start at the left.
		LazyRow(
			modifier = Modifier
				.height(height),
			state = listState,
			contentPadding = PaddingValues(start = itemSpacingDp.dp),
			horizontalArrangement =
				if (posts.size > 1) Arrangement.Start
				else Arrangement.Center,
			flingBehavior = flingBehavior,
			userScrollEnabled = enabled,
		) {
			// Keys come from `cacheKeyHash`, so they must be unique among `posts`; a stable key
			// keeps each item's state tied to its block when the list changes.
			items(
				count = posts.size,
				key = { index ->
					val item = posts[index]
					val hash = item.cacheKeyHash
					hash
				},
				contentType = { null },
			) { index ->
				val item = posts[index]
				
				// Spacing only appears if `pageContent` applies this modifier to its root.
				pageContent(
					index,
					item,
					Modifier.padding(
						end = itemSpacingDp.dp,
					),
				)
			}
		}
		
		Spacer(Modifier.height(LocalCarouselDimensions.current.carouselScrollBarTopSpacing))
		
		// The scrollbar is not shown in inspection mode (previews).
		if (posts.size > 1 && !LocalInspectionMode.current) {
			// Only two or more posts can scroll, so one post gets no scrollbar; `scrollbarVisible`
			// decides visibility beyond that.
			HorizontalScrollbar(
				listState = listState,
				visible = scrollbarVisible,
				modifier = Modifier.padding(horizontal = itemSpacingDp.dp),
			)
		}
		
		Spacer(Modifier.height(LocalCarouselDimensions.current.bottomSpacing))
	}
}
