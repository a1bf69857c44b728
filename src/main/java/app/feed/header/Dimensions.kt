/*
 * Groups the padding, margin and corner radius sizes used for the grouping header.
 */
package app.feed.header

import androidx.compose.ui.unit.Dp

internal data class Dimensions(
    val horizontalPadding: Dp,
    val contentHorizontalPadding: Dp,
    val contentTopPadding: Dp,
    val dividerTopMargin: Dp,
    val topCornersRadius: Dp
)
