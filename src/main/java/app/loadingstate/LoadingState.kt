/*
 * Draws skeleton loading cards for feed posts with Jetpack Compose. LoadingState stacks a
 * full-size background spacer under a set of rounded bars, and it picks that set by the runtime
 * type of the given PostLayout. Every size, padding and corner radius is read from
 * LoadingStateDefaults.defaultEmptyStateLocal.current, and colors come from LoadingStateDefaults,
 * so these composables must run inside a composition. Each bar is painted with
 * placeholderBackground, but only the background layer passes its enable flag, so only that layer
 * animates while the bars get a static rounded fill. shimmerPlaceHolder is a separate modifier
 * that draws a moving shimmer and leaves the receiver untouched when disabled.
 */
package app.loadingstate

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.feed.player.PostLayout
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.fade
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * The same modifier goes to the background and to the chosen content, so both take the caller's
 * size, while the enclosing Box itself is unmodified. The Box draws its children in order, so the
 * content lies on top of the background.
 */
@Composable
fun LoadingState(
    modifier: Modifier,
    postDimension: PostLayout,
    isPlaceholderEnabled: Boolean,
) {
    Box(Modifier, contentAlignment = Alignment.TopStart) {
        LoadingStateBackground(modifier, isPlaceholderEnabled)
        // Type checks run top to bottom, and any PostLayout that is not compact, semi-compact or
        // mini-compact falls to the standard skeleton, including any new subtype without its own
        // branch.
        when (postDimension) {
            is PostLayout.CompactLayout -> SmallLoadingState(modifier)
            is PostLayout.SemiCompactLayout -> SemiCompactLoadingState(modifier)
            is PostLayout.MiniCompactLayout -> MiniCompactLoadingState(modifier)
            else -> StandardLoadingState(modifier)
        }
    }
}

/**
 * Fills the whole area given by the modifier with the card color and the container corner radius.
 * This is the only call that forwards isPlaceholderEnabled, so the fade animation covers the card
 * and not the individual bars.
 */
@Composable
private fun LoadingStateBackground(
    modifier: Modifier,
    isPlaceholderEnabled: Boolean,
) {
    Spacer(
        modifier.fillMaxSize().placeholderBackground(
            LoadingStateDefaults.defaultEmptyStateLocal.current.containerRoundedCorner,
            LoadingStateDefaults.cardColor,
            isPlaceholderEnabled
        )
    )
}

@Composable
private fun MiniCompactLoadingState(
    modifier: Modifier,
) {
    // Centers a title bar and one full-width subtitle bar vertically within the container padding.
    Column(
        modifier.padding(LoadingStateDefaults.defaultEmptyStateLocal.current.containerPadding),
        verticalArrangement = Arrangement.Center
    ) {
        // Padding comes before the background, so the bottom gap stays uncolored and separates the
        // title from the subtitle.
        Spacer(
            Modifier.padding(bottom = LoadingStateDefaults.defaultEmptyStateLocal.current.titleBottomPadding)
                .placeholderBackground(cornerRadius = LoadingStateDefaults.defaultEmptyStateLocal.current.spacerRoundedCorner)
                .width(LoadingStateDefaults.defaultEmptyStateLocal.current.spacerTitleWidth)
                .height(LoadingStateDefaults.defaultEmptyStateLocal.current.spacerTitleHeight)
        )
        Spacer(
            Modifier.placeholderBackground(cornerRadius = LoadingStateDefaults.defaultEmptyStateLocal.current.spacerRoundedCorner)
                .fillMaxWidth()
                .height(LoadingStateDefaults.defaultEmptyStateLocal.current.spacerSubtitleHeight)
        )
    }
}

@Composable
private fun SemiCompactLoadingState(
    modifier: Modifier,
) {
    // Box children without their own align() sit at the bottom start, and later children draw over
    // earlier ones.
    Box(modifier.fillMaxWidth(), contentAlignment = Alignment.BottomStart) {
        // The image block is the only child aligned to the center of the card.
        Spacer(
            Modifier.placeholderBackground(cornerRadius = LoadingStateDefaults.defaultEmptyStateLocal.current.spacerRoundedCorner)
                .align(Alignment.Center)
                .height(LoadingStateDefaults.defaultEmptyStateLocal.current.semiCompactImageHeight)
                .width(LoadingStateDefaults.defaultEmptyStateLocal.current.semiCompactImageWidth)
        )
        // The bottom bar is drawn before the text column, so the three text bars paint on top of
        // it.
        Spacer(
            Modifier.placeholderBackground(
                cornerRadius = LoadingStateDefaults.defaultEmptyStateLocal.current.semiCompactBottomBarRoundedCorner,
                color = LoadingStateDefaults.bottomBarColor
            )
                .height(LoadingStateDefaults.defaultEmptyStateLocal.current.semiCompactBottomBarHeight)
                .fillMaxWidth()
        )
        Column(
            Modifier.padding(LoadingStateDefaults.defaultEmptyStateLocal.current.containerPadding),
            verticalArrangement = Arrangement.spacedBy(LoadingStateDefaults.defaultEmptyStateLocal.current.spacerSpacing)
        ) {
            Spacer(
                Modifier.placeholderBackground(cornerRadius = LoadingStateDefaults.defaultEmptyStateLocal.current.spacerRoundedCorner)
                    .fillMaxWidth()
                    .height(LoadingStateDefaults.defaultEmptyStateLocal.current.spacerSubtitleHeight)
            )
            // Takes 30 percent of the column width left after padding, so with 300dp available the
            // bar is 90dp wide.
            Spacer(
                Modifier.placeholderBackground(cornerRadius = LoadingStateDefaults.defaultEmptyStateLocal.current.spacerRoundedCorner)
                    .fillMaxWidth(0.3f)
                    .height(LoadingStateDefaults.defaultEmptyStateLocal.current.spacerSubtitleHeight)
            )
            // End padding shortens the last bar by that amount while keeping it anchored at the
            // start.
            Spacer(
                Modifier.padding(end = LoadingStateDefaults.defaultEmptyStateLocal.current.lastSubtitleEndPadding)
                    .placeholderBackground(cornerRadius = LoadingStateDefaults.defaultEmptyStateLocal.current.spacerRoundedCorner)
                    .fillMaxWidth()
                    .height(LoadingStateDefaults.defaultEmptyStateLocal.current.spacerSubtitleHeight)
            )
        }
    }
}

@Composable
private fun SmallLoadingState(
    modifier: Modifier,
) {
    // Places a fixed-size rectangle on the left and a column of text bars to its right.
    Row(modifier.padding(LoadingStateDefaults.defaultEmptyStateLocal.current.containerPadding)) {
        Spacer(
            Modifier.padding(end = LoadingStateDefaults.defaultEmptyStateLocal.current.smallRectangleEndPadding)
                .placeholderBackground(cornerRadius = LoadingStateDefaults.defaultEmptyStateLocal.current.smallRectangleRoundedCorner)
                .height(LoadingStateDefaults.defaultEmptyStateLocal.current.smallRectangleHeight)
                .width(LoadingStateDefaults.defaultEmptyStateLocal.current.smallRectangleWidth)
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(LoadingStateDefaults.defaultEmptyStateLocal.current.spacerSpacing)
        ) {
            // The extra bottom padding adds to the column's spacedBy gap, so with a spacing of 4dp
            // the title is followed by 8dp before the first subtitle.
            Spacer(
                Modifier.padding(bottom = LoadingStateDefaults.defaultEmptyStateLocal.current.spacerSpacing)
                    .placeholderBackground(cornerRadius = LoadingStateDefaults.defaultEmptyStateLocal.current.spacerRoundedCorner)
                    .width(LoadingStateDefaults.defaultEmptyStateLocal.current.spacerTitleWidth)
                    .height(LoadingStateDefaults.defaultEmptyStateLocal.current.smallTitleHeight)
            )
            Spacer(
                Modifier.placeholderBackground(cornerRadius = LoadingStateDefaults.defaultEmptyStateLocal.current.spacerRoundedCorner)
                    .fillMaxWidth()
                    .height(LoadingStateDefaults.defaultEmptyStateLocal.current.spacerSubtitleHeight)
            )
            Spacer(
                Modifier.placeholderBackground(cornerRadius = LoadingStateDefaults.defaultEmptyStateLocal.current.spacerRoundedCorner)
                    .fillMaxWidth()
                    .height(LoadingStateDefaults.defaultEmptyStateLocal.current.spacerSubtitleHeight)
            )
            Spacer(
                Modifier.padding(end = LoadingStateDefaults.defaultEmptyStateLocal.current.lastSubtitleEndPadding)
                    .placeholderBackground(cornerRadius = LoadingStateDefaults.defaultEmptyStateLocal.current.spacerRoundedCorner)
                    .fillMaxWidth()
                    .height(LoadingStateDefaults.defaultEmptyStateLocal.current.spacerSubtitleHeight)
            )
        }
    }
}

@Composable
private fun StandardLoadingState(
    modifier: Modifier,
) {
    // Arrangement.Bottom pushes the title and the three subtitle bars to the bottom edge when the
    // column is taller than its content.
    Column(
        modifier.padding(LoadingStateDefaults.defaultEmptyStateLocal.current.containerPadding),
        verticalArrangement = Arrangement.Bottom
    ) {
        Spacer(
            Modifier.padding(bottom = LoadingStateDefaults.defaultEmptyStateLocal.current.titleBottomPadding)
                .placeholderBackground(cornerRadius = LoadingStateDefaults.defaultEmptyStateLocal.current.spacerRoundedCorner)
                .width(LoadingStateDefaults.defaultEmptyStateLocal.current.spacerTitleWidth)
                .height(LoadingStateDefaults.defaultEmptyStateLocal.current.spacerTitleHeight)
        )
        // Chained padding calls add up, so this bar is inset at both the bottom and the end before
        // its background is drawn, and fillMaxWidth then fills only the remaining width.
        Spacer(
            Modifier.padding(bottom = LoadingStateDefaults.defaultEmptyStateLocal.current.subtitleBottomPadding)
                .padding(end = LoadingStateDefaults.defaultEmptyStateLocal.current.firstSubtitleEndPadding)
                .placeholderBackground(cornerRadius = LoadingStateDefaults.defaultEmptyStateLocal.current.spacerRoundedCorner)
                .fillMaxWidth()
                .height(LoadingStateDefaults.defaultEmptyStateLocal.current.spacerSubtitleHeight)
        )
        Spacer(
            Modifier.padding(bottom = LoadingStateDefaults.defaultEmptyStateLocal.current.subtitleBottomPadding)
                .padding(end = LoadingStateDefaults.defaultEmptyStateLocal.current.subtitleEndPadding)
                .placeholderBackground(cornerRadius = LoadingStateDefaults.defaultEmptyStateLocal.current.spacerRoundedCorner)
                .fillMaxWidth()
                .height(LoadingStateDefaults.defaultEmptyStateLocal.current.spacerSubtitleHeight)
        )
        // The last bar has its own bottom padding, which together with the container padding sets
        // the gap between the skeleton and the lower edge.
        Spacer(
            Modifier.padding(bottom = LoadingStateDefaults.defaultEmptyStateLocal.current.lastSubtitleBottomPadding)
                .padding(end = LoadingStateDefaults.defaultEmptyStateLocal.current.subtitleEndPadding)
                .placeholderBackground(cornerRadius = LoadingStateDefaults.defaultEmptyStateLocal.current.spacerRoundedCorner)
                .fillMaxWidth()
                .height(LoadingStateDefaults.defaultEmptyStateLocal.current.spacerSubtitleHeight)
        )
    }
}

// While enabled, fades between the placeholder color and the shimmer color; otherwise draws a plain rounded background.
fun Modifier.placeholderBackground(
    cornerRadius: Dp = LoadingStateDefaults.spacerRadius,
    color: Color = LoadingStateDefaults.spacerColor,
    isPlaceholderEnabled: Boolean = false
) : Modifier {
    // With the default of false, the result is a static rounded background of the given color with
    // no animation.
    return if (isPlaceholderEnabled) {
        // Reverse mode plays the 1500 ms tween forward and then backward, so one full fade in and
        // out lasts 3000 ms.
        val placeholderColor = PlaceholderHighlight.fade(
            highlightColor = LoadingStateDefaults.shimmerColor,
            animationSpec = InfiniteRepeatableSpec(
                TweenSpec(durationMillis = 1500, easing = FastOutSlowInEasing),
                RepeatMode.Reverse
            )
        )
        // In this branch visible is always true, so the color serves as the placeholder base and
        // the fade highlight is drawn over it in the rounded shape.
        placeholder(visible = isPlaceholderEnabled, color = color, shape = RoundedCornerShape(cornerRadius), highlight = placeholderColor)
    } else {background(color, RoundedCornerShape(cornerRadius))}
}

/**
 * Unlike placeholderBackground, this defaults to enabled and uses a sweeping shimmer instead of a
 * fade. When disabled, it returns the receiver unchanged and draws no background at all.
 */
fun Modifier.shimmerPlaceHolder(
    cornerRadius: Dp = LoadingStateDefaults.spacerRadius,
    color: Color = LoadingStateDefaults.spacerColor,
    isPlaceholderEnabled: Boolean = true,
) : Modifier {
    return if (isPlaceholderEnabled) {
        // Restart mode begins each 1500 ms sweep from the start instead of reversing it.
        val shimmerHighlight = PlaceholderHighlight.shimmer(
            highlightColor = LoadingStateDefaults.shimmerColor,
            animationSpec = InfiniteRepeatableSpec(
                TweenSpec(durationMillis = 1500, easing = FastOutSlowInEasing),
                RepeatMode.Restart
            )
        )
        placeholder(visible = isPlaceholderEnabled, shape = RoundedCornerShape(cornerRadius), highlight = shimmerHighlight, color = color)
    } else this
}
