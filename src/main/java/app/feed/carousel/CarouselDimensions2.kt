/*
 * Supplies carousel sizing through Compose composition locals and derives carousel post heights
 * from the screen width. ProvideCarouselDimensions builds one CarouselDimensions per decoration
 * style and publishes it along with its nested per-component dimensions, so post composables
 * inside a carousel read those sizes. The height helpers read the item spacing from
 * LocalCarouselDimensions, so they give the provided values inside that provider and the default
 * otherwise. Each height is the item width from computeItemWidth divided by an aspect ratio picked
 * per layout or view type.
 */
package app.feed.carousel

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.article.CarouselBlock2
import app.feed.player.createPostVisualDimensions
import app.feed.signature.defaultSignatureDimensions
import feed.smallpost.defaultSmallPostDimensions
import feed.list.standard.defaultStandardDimensions
import feed.ui.adapter.ViewType
import jalvero.starship.core.network.dataobject.FeedItemLayout
import app.shared.OpinionPostDimensions
import app.ui.actionbuttons.defaultActionButtonsDimensions
import app.ui.actionbuttons.defaultDimensionsLocal as LocalActionButtonsDimensions
import app.footer.localPostFooterDimensions as LocalPostFooterDimensions
import app.footer.defaultPostFooterDimensions
import app.ui.actionbuttons.defaultTimeIconDimensions
import app.ui.actionbuttons.LocalTimeIconDimensions
import app.feed.player.LocalPostVisualDimensions
import app.feed.signature.getDefaultSignatureDimensions
import feed.list.standard.LocalStandardDimensions
import app.shared.SharedInstanceHolder

/**
 * Without a provider, readers get dimensions built for the BOX style, not the NORMAL style that
 * ProvideCarouselDimensions defaults to.
 */
val LocalCarouselDimensions = staticCompositionLocalOf<CarouselDimensions> { getDefaultDimensionsLocal() }

@Composable
fun ProvideCarouselDimensions(
    layout: CarouselBlock2.DecorationStyle = CarouselBlock2.DecorationStyle.NORMAL,
    content: @Composable () -> Unit
) {
    // Keyed on layout, so the dimensions are rebuilt only when the decoration style changes, not
    // on every recomposition.
    val dimensions: CarouselDimensions = remember(layout) { createDimensions(layout) }
    // Every nested value comes from the same dimensions object, so the posts, footers, action
    // buttons and time icons inside content all switch to carousel sizes together.
    CompositionLocalProvider(LocalCarouselDimensions provides dimensions, getDefaultSignatureDimensions() provides dimensions.signaturePostDimensions, LocalStandardDimensions provides dimensions.standardPostDimensions, LocalPostVisualDimensions provides dimensions.postVisualDimensions, LocalActionButtonsDimensions provides dimensions.actionButtonsDimensions, LocalPostFooterDimensions provides dimensions.postFooterDimensions, LocalTimeIconDimensions provides dimensions.timeIconDimensions, SharedInstanceHolder.getInstance() provides dimensions.opinionPostDimentions, content = content)
}

@Composable
fun computePostHeight(layout: FeedItemLayout, itemWidthDivider: Float): Dp {
    // Example: a 360 dp screen, spacing 10, divider 1.3 and a layout other than the three named
    // gives about 269.2 / 0.75 ≈ 359 dp.
    return Dp(computeItemWidth(screenWidthPx = LocalConfiguration.current.screenWidthDp, spacingPx = LocalCarouselDimensions.current.itemSpacingDp, itemWidthDivider = itemWidthDivider) / getLayoutAspectRatio(layout))
}

@Composable
fun computePostMinHeight(viewType: ViewType): Dp = Dp(computeItemWidth(screenWidthPx = LocalConfiguration.current.screenWidthDp, spacingPx = LocalCarouselDimensions.current.itemSpacingDp, itemWidthDivider = when (viewType) {
    ViewType.CAROUSEL_LIST_COMPACT_POST_ITEM -> 1.1f
    ViewType.CAROUSEL_LIST_MINI_COMPACT_POST_ITEM -> 1.8f
    ViewType.CAROUSEL_LIST_SEMI_COMPACT_POST_ITEM, ViewType.GAME_CAROUSEL_POST -> 1.7f
    else -> 1.3f
}) / when (viewType) {
    ViewType.CAROUSEL_LIST_COMPACT_POST_ITEM -> 1.9411764f
    ViewType.CAROUSEL_LIST_MINI_COMPACT_POST_ITEM -> 2.75f
    ViewType.CAROUSEL_LIST_SEMI_COMPACT_POST_ITEM, ViewType.GAME_CAROUSEL_POST -> 1.0526316f
    else -> 0.75f
})

/**
 * ceil(1 / divider) counts the spacings to subtract: a divider of 1 or more removes one, 0.5
 * removes two. Example: 360, 10, 1.8 gives (360 - 10) / 1.8 ≈ 194.4.
 */
fun computeItemWidth(screenWidthPx: Int, spacingPx: Int, itemWidthDivider: Float): Float = (screenWidthPx - kotlin.math.ceil(1 / itemWidthDivider) * spacingPx) / itemWidthDivider

fun getLayoutAspectRatio(layout: FeedItemLayout): Float {
    // SEMI_COMPACT keeps this starting ratio, COMPACT and MINI_COMPACT get their own, and every
    // other layout gets 0.75, an item taller than it is wide.
    var f = 1.0526316f
    if (layout != FeedItemLayout.SEMI_COMPACT) {
        if (layout == FeedItemLayout.COMPACT) {
            f = 1.9411764f
        } else {
            if (layout == FeedItemLayout.MINI_COMPACT) {
                f = 2.75f
            } else {
                f = 0.75f
            }
        }
    }
    return f
}

private fun getDefaultDimensionsLocal(): CarouselDimensions = createDimensions(CarouselBlock2.DecorationStyle.BOX)

private fun createDimensions(layout: CarouselBlock2.DecorationStyle): CarouselDimensions {
    val DEFAULT_SMALL_POST_DIMENSIONS = defaultSmallPostDimensions()
    val DEFAULT_SIGNATURE_NEW_DIMENSIONS = defaultSignatureDimensions()
    val DEFAULT_STANDARD_DIMENSIONS = defaultStandardDimensions()
    val DEFAULT_POST_VISUAL_DIMENSIONS = createPostVisualDimensions(false)
    val DEFAULT_ACTION_BUTTONS_DIMENSIONS = defaultActionButtonsDimensions()
    val DEFAULT_POST_FOOTER_DIMENSIONS = defaultPostFooterDimensions()
    val DEFAULT_TIME_ICON_DIMENSIONS = defaultTimeIconDimensions()
    val createFor = OpinionPostDimensions.create(layout)
    // Only the opinion-post dimensions depend on the style; every other argument is fixed, so
    // NORMAL and BOX differ in that field alone.
    return CarouselDimensions(10, CornerSize(4.dp), DEFAULT_SMALL_POST_DIMENSIONS, DEFAULT_SIGNATURE_NEW_DIMENSIONS, DEFAULT_STANDARD_DIMENSIONS, DEFAULT_POST_VISUAL_DIMENSIONS, DEFAULT_ACTION_BUTTONS_DIMENSIONS, DEFAULT_POST_FOOTER_DIMENSIONS, DEFAULT_TIME_ICON_DIMENSIONS, 12.dp, 16.dp, 8.dp, 10.dp, 8.dp, 16.dp, 24.dp, 8.dp, 12.dp, 8.dp, createFor, 16.dp, 8.dp, 40.dp, 346.dp)
}
