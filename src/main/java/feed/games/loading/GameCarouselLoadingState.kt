/*
 * Draws skeleton bones for a game carousel while it loads, in one of three shapes picked by the
 * carousel layout. The entry composable picks a dark or light color once and passes it, with the
 * shimmer flag, to the placeholder for that layout. Each placeholder stacks fixed-size boxes,
 * sized from LocalAppDimensions, above one or two drawable images. Every box is painted through
 * applyShimmer, so the whole skeleton fades together or stays still.
 */
package feed.games.loading

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.fade
import com.google.accompanist.placeholder.material.placeholder
import jalvero.starship.core.network.dataobject.FeedItemLayout
import resources.R

/**
 * is the equivalent of the appropriate carousel placeholder when we are loading the game carousel lists. it works in 3 sizes MINI_COMPACT, SEMI_COMPACT, STACK.
 *
 * @param layout the carousel layout to show the placeholder for.
 * @param isDarkMode selects the dark or light placeholder color.
 * @param shouldShowShimmer animates the placeholder bones when true.
 * @param modifier applied to the placeholder of the chosen layout.
 *
 */
@Composable
internal fun GameCarouselLoadingState(
    layout: FeedItemLayout,
    isDarkMode: Boolean,
    shouldShowShimmer: Boolean,
    modifier: Modifier = Modifier
) {
    // Chosen once here so every bone in the chosen layout shares one color; isDarkMode true gives
    // placeholderDarkColor, false gives placeholderLightColor.
    val backgroundColor = if (isDarkMode) placeholderDarkColor else placeholderLightColor

    // Any layout other than the three listed falls into the empty else branch and emits nothing,
    // so the caller's modifier is then applied to nothing.
    when (layout) {
        // MINI_COMPACT and SEMI_COMPACT lead to different composables whose names do not line up
        // with the layout names, so check this mapping before renaming them.
        FeedItemLayout.MINI_COMPACT -> GameCarouselMiniPlaceholder(shouldShowShimmer, backgroundColor, modifier)
        FeedItemLayout.SEMI_COMPACT -> GameCarouselPlaceholder(shouldShowShimmer, backgroundColor, modifier)
        FeedItemLayout.STACK -> GamesStackCarouselPostPlaceholder(shouldShowShimmer, backgroundColor, modifier)
        else -> {}
    }
}

/**
 * is the equivalent of [FeedItemLayout.MINI_COMPACT] placeholder for games carousel.
 */
@Composable
private fun GameCarouselMiniPlaceholder(
    shouldShowShimmer: Boolean,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
) {
    // This Column takes no modifier; the caller's modifier is placed on the title bone below
    // instead.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before applyShimmer, so it stays outside the painted shape; width and
        // height after it set only the painted area. Swapping the order would paint the padding
        // too.
        Box(
            modifier = modifier
                .padding(
                    horizontal = LocalAppDimensions.current.gameMiniHorizontalPadding,
                    vertical = LocalAppDimensions.current.gameMiniVerticalPadding
                )
                .applyShimmer(
                    LocalAppDimensions.current.placeholderRoundedCorner,
                    color = backgroundColor,
                    shouldShowShimmer
                )
                .width(LocalAppDimensions.current.gameMiniTitleWidth)
                .height(LocalAppDimensions.current.gameMiniTitleHeight)
        )

        // Called without the caller's modifier, so the post row gets the default Modifier and only
        // the title bone above is affected by the caller.
        GameMiniPlaceholder(shouldShowShimmer, backgroundColor)
    }
}

/**
 * is the equivalent of bones [FeedItemLayout.SEMI_COMPACT].
 */
@Composable
private fun GameCarouselPlaceholder(
    shouldShowShimmer: Boolean,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes first, and fillMaxWidth is added after it.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Stacks title, subtitle, the card row and the trailing image from top to bottom.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Title bone, padded on both axes before it is painted, so the padding sets the gap to
            // the subtitle bone.
            Box(
                modifier = Modifier
                    .padding(
                        horizontal = LocalAppDimensions.current.gameHorizontalPadding,
                        vertical = LocalAppDimensions.current.gameVerticalPadding
                    )
                    .applyShimmer(
                        LocalAppDimensions.current.placeholderRoundedCorner,
                        color = backgroundColor,
                        shouldShowShimmer
                    )
                    .width(LocalAppDimensions.current.gameTitleWidth)
                    .height(LocalAppDimensions.current.gameTitleHeight)
            )
            // Subtitle bone: same padding and corner as the title, but its own width. It borrows
            // its height from the stack layout's subtitle height.
            Box(
                modifier = Modifier
                    .padding(
                        horizontal = LocalAppDimensions.current.gameHorizontalPadding,
                        vertical = LocalAppDimensions.current.gameVerticalPadding
                    )
                    .applyShimmer(
                        LocalAppDimensions.current.placeholderRoundedCorner,
                        color = backgroundColor,
                        shouldShowShimmer
                    )
                    .width(LocalAppDimensions.current.gameSupTitleWidth)
                    .height(LocalAppDimensions.current.gameStackSupTitleHeight)
            )

            // scrolling is disabled, the row only lays out the card bones
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = LocalAppDimensions.current.gameCardVerticalPadding)
                    .horizontalScroll(ScrollState(0), enabled = false),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Only this first card has horizontal padding. It adds space on both of its sides:
                // once toward the left edge and once between it and the second card.
                Box(
                    modifier = Modifier
                        .padding(horizontal = LocalAppDimensions.current.gameCardHorizontalPadding)
                        .applyShimmer(
                            LocalAppDimensions.current.gameCardRoundedCorner,
                            color = backgroundColor,
                            shouldShowShimmer
                        )
                        .width(LocalAppDimensions.current.gameCardWidth)
                        .height(LocalAppDimensions.current.gameCardHeight)
                )
                // The second card has no padding of its own and starts right after the first
                // card's right padding. Only two cards are drawn, whatever the row width.
                Box(
                    modifier = Modifier
                        .applyShimmer(
                            LocalAppDimensions.current.gameCardRoundedCorner,
                            color = backgroundColor,
                            shouldShowShimmer
                        )
                        .width(LocalAppDimensions.current.gameCardWidth)
                        .height(LocalAppDimensions.current.gameCardHeight)
                )
            }

            // A static drawable below the cards, centered by align inside the Column.
            // ContentScale.Crop crops the image, not stretches it, if its bounds differ from the
            // drawable's shape. The empty contentDescription gives it no spoken label.
            Image(
                painter = painterResource(R.drawable.game_placeholder),
                contentDescription = "",
                modifier = Modifier
                    .padding(vertical = LocalAppDimensions.current.imageVerticalPadding)
                    .align(Alignment.CenterHorizontally),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * is the equivalent of [FeedItemLayout.MINI_COMPACT] items in the carousel list.
 */
@Composable
private fun GameMiniPlaceholder(
    shouldShowShimmer: Boolean,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
) {
    // The modifier passed here goes to the post Row, not to this Column;
    // GameCarouselMiniPlaceholder passes none, so it is the default.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // scrolling is disabled, the row only lays out the post bones
        Row(
            modifier = modifier
                .padding(vertical = LocalAppDimensions.current.gameMiniPostVerticalPadding)
                .horizontalScroll(ScrollState(0), enabled = false),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The first post bone pads both sides horizontally, which spaces it from the edge and
            // from the second bone, as in the semi-compact card row.
            Box(
                modifier = Modifier
                    .padding(horizontal = LocalAppDimensions.current.gameMiniPostHorizontalPadding)
                    .applyShimmer(
                        LocalAppDimensions.current.gameMiniPostRoundedCorner,
                        color = backgroundColor,
                        shouldShowShimmer
                    )
                    .width(LocalAppDimensions.current.gameMiniPostWidth)
                    .height(LocalAppDimensions.current.gameMiniPostHeight)
            )
            // The second post bone has no padding and uses the same size and corner as the first,
            // so the two match.
            Box(
                modifier = Modifier
                    .applyShimmer(
                        LocalAppDimensions.current.gameMiniPostRoundedCorner,
                        color = backgroundColor,
                        shouldShowShimmer
                    )
                    .width(LocalAppDimensions.current.gameMiniPostWidth)
                    .height(LocalAppDimensions.current.gameMiniPostHeight)
            )
        }

        // Uses the same game_placeholder drawable and padding as the semi-compact layout, centered
        // under the post row.
        Image(
            painter = painterResource(R.drawable.game_placeholder),
            contentDescription = "",
            modifier = Modifier
                .padding(vertical = LocalAppDimensions.current.imageVerticalPadding)
                .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * is the equivalent of [FeedItemLayout.STACK] layout bones.
 */
@Composable
private fun GamesStackCarouselPostPlaceholder(
    shouldShowShimmer: Boolean,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is followed by fillMaxWidth, so this Column spans the full width
    // unless the caller's modifier limits it.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //games title and suptitle
        Box(
            modifier = Modifier
                .padding(
                    horizontal = LocalAppDimensions.current.gameStackHorizontalPadding,
                    vertical = LocalAppDimensions.current.gameStackVerticalPadding
                )
                .applyShimmer(
                    LocalAppDimensions.current.placeholderRoundedCorner,
                    color = backgroundColor,
                    shouldShowShimmer
                )
                .width(LocalAppDimensions.current.gameStackTitleWidth)
                .height(LocalAppDimensions.current.gameStackTitleHeight)
        )

        // Subtitle bone with the stack padding; its width and height come from the stack dimension
        // set.
        Box(
            modifier = Modifier
                .padding(
                    horizontal = LocalAppDimensions.current.gameStackHorizontalPadding,
                    vertical = LocalAppDimensions.current.gameStackVerticalPadding
                )
                .applyShimmer(
                    LocalAppDimensions.current.placeholderRoundedCorner,
                    color = backgroundColor,
                    shouldShowShimmer
                )
                .width(LocalAppDimensions.current.gameStackSupTitleWidth)
                .height(LocalAppDimensions.current.gameStackSupTitleHeight)
        )

        // The stack drawable is drawn first; the generic game placeholder image is drawn under it.
        Image(
            painter = painterResource(R.drawable.game_stack_placeholder),
            contentDescription = "",
            modifier = Modifier
                .padding(vertical = LocalAppDimensions.current.imageVerticalPadding)
                .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.Crop
        )

        // The same drawable as the other two layouts, so this layout ends with the same image as
        // they do.
        Image(
            painter = painterResource(R.drawable.game_placeholder),
            contentDescription = "",
            modifier = Modifier
                .padding(vertical = LocalAppDimensions.current.imageVerticalPadding)
                .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Adds the painted bone after whatever modifiers come before it, so the caller must apply padding
 * first and size after, as every call site does.
 */
private fun Modifier.applyShimmer(
    corner: Dp,
    color: Color,
    shouldShowShimmer: Boolean,
): Modifier {
    // The true branch animates and the else branch paints a still shape; both use the same color
    // and corner, so layout and size are the same whether shimmer is on or not.
    return when (shouldShowShimmer) {
        true -> {
            // The highlight fades toward placeholderMidColor over 1500 ms with linear easing.
            // RepeatMode.Reverse then fades it back, so one full glow-and-dim cycle takes 3000 ms
            // and repeats endlessly.
            val highlight = PlaceholderHighlight.fade(
                highlightColor = placeholderMidColor,
                animationSpec = InfiniteRepeatableSpec(
                    TweenSpec(
                        durationMillis = 1500, easing = LinearEasing
                    ), RepeatMode.Reverse
                )
            )

            // visible is always true here, so the placeholder stays drawn for as long as this
            // composable is shown; the shape rounds by the given corner radius.
            this.placeholder(
                visible = true,
                color = color,
                shape = RoundedCornerShape(corner),
                highlight = highlight
            )
        }

        else -> {
            // Without shimmer the bone is a flat rounded background in the same color, with no
            // animation running.
            this.background(
                color = color, shape = RoundedCornerShape(corner)
            )
        }
    }
}
