/*
 * Groups the spacing, corner, padding, elevation and placeholder sizes used by carousel layouts,
 * along with the dimension sets for each kind of post and its parts. BaseCarousel reads
 * itemSpacingDp from LocalCarouselDimensions.current for the pager's page spacing.
 */
package app.feed.carousel

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.Dp
import app.feed.player.PostVisualDimensions
import app.footer.PostFooterDimensions
import app.shared.OpinionPostDimensions
import app.ui.actionbuttons.ActionButtonsDimensions
import app.ui.actionbuttons.TimeIconDimensions
import feed.list.standard.StandardDimensions
import feed.smallpost.SmallPostDimensions
import app.feed.signature.SignatureDimensions

/**
 * Being a data class, instances compare by value, and copy can change a single size. itemSpacingDp
 * is a plain Int that callers convert with .dp, while most other sizes are already Dp.
 */
data class CarouselDimensions(
    val itemSpacingDp: Int,
    val sectionCornerSize: CornerSize,
    val smallPosts: SmallPostDimensions,
    val signaturePostDimensions: SignatureDimensions,
    val standardPostDimensions: StandardDimensions,
    val postVisualDimensions: PostVisualDimensions,
    val actionButtonsDimensions: ActionButtonsDimensions,
    val postFooterDimensions: PostFooterDimensions,
    val timeIconDimensions: TimeIconDimensions,
    val carouselNormalTopPadding: Dp,
    val carouselBoxCorner: Dp,
    val carouselBoxVerticalPadding: Dp,
    val carouselBoxHorizontalPadding: Dp,
    val carouselBoxElevation: Dp,
    val carouselBoxSeparatorPadding: Dp,
    val actionButtonSize: Dp,
    val bottomSpacing: Dp,
    val titleVerticalBottomPadding: Dp,
    val stackTopSpacing: Dp,
    val opinionPostDimentions: OpinionPostDimensions,
    val carouselScrollBarTopSpacing: Dp,
    val carouselScrollBarBottomSpacing: Dp,
    val headerPlaceholderHeight: Dp,
    val carouselPlaceholderHeight: Dp
)
