/*
 * Groups the spacing, animation size and title and subtitle font sizes used to lay out the
 * end-of-new-posts message.
 */
package feed.endnewposts

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

internal data class Dimensions(
    val maxHeight: Dp,
    val sideMargin: Dp,
    val bottomPadding: Dp,
    val topPadding: Dp,
    val animationSize: Dp,
    val titleTopMargin: Dp,
    val subtitleTopMargin: Dp,
    val titleSp: TextUnit,
    val subtitleSp: TextUnit
)
