/*
 * Groups the margins, animation size and text sizes that the showcase layout reads to place and
 * scale its parts.
 */
package melrotec

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

data class Dimensions(
    val maxHeight: Dp, val topMargin: Dp, val sideMargin: Dp, val bottomMargin: Dp,
    val lottieWidth: Dp, val lottieHeight: Dp, val titletextTopMargin: Dp,
    val subtextTopMargin: Dp, val buttonTopMargin: Dp, val buttonSideMargin: Dp,
    val titleSp: TextUnit, val subtitleSp: TextUnit
)
