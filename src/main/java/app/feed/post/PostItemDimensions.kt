/*
 * Holds the paddings, spacings, corner sizes and separator settings for laying out a post item,
 * together with the footer's own dimensions.
 */
package app.feed.post

import androidx.compose.ui.unit.Dp
import app.footer.PostFooterDimensions

data class PostItemDimensions(
    val columnHorizontalPadding: Dp,
    val topContentPadding: Dp,
    val visualCorner: Dp,
    val containerPadding: Dp,
    val dateSpacing: Dp,
    val separatorEnabled: Boolean,
    val cornerSize: Dp,
    val postFooterDimensions: PostFooterDimensions,
    val textVerticalSpacing: Dp,
    val visualAndTextSpacing: Dp,
    val separatorThickness: Dp
)
