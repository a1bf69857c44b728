/*
 * Groups the fixed sizes an ad layout reads: paddings, spacers, text sizes, image heights, an
 * image ratio, a corner radius and a top bar height. defaults() builds one standard set, and
 * because this is a data class, a variant can be made from it with copy().
 */
package app.telriza

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.CornerSize

data class TelriZaDimensions(
    val adMessageHorizontalPadding: Dp,
    val adDescriptionHorizontalPadding: Dp,
    val adDescriptionFontSize: TextUnit,
    val adMessageFontSize: TextUnit,
    val adImageHeight: Dp,
    val adImageRatios: Float,
    val adImageCornerRadius: CornerSize,
    val adImageTopSpacer: Dp,
    val adIconPadding: Dp,
    val adDescriptionTopSpacer: Dp,
    val adMessageTopSpacer: Dp,
    val adVerticalContentContainerPadding: Dp,
    val adVerticalImageHeight: Dp,
    val topBarHeight: Dp,
) {
    companion object {
        /**
         * Builds a new instance on each call. The two text sizes use sp, which scales with the
         * system font setting; every other length uses dp.
         */
        fun defaults() = TelriZaDimensions(
            adMessageHorizontalPadding = 40.dp,
            adDescriptionHorizontalPadding = 40.dp,
            adDescriptionFontSize = 16.sp,
            adMessageFontSize = 18.sp,
            adImageHeight = 95.dp,
            adImageRatios = 1f,
            adImageCornerRadius = CornerSize(12.dp),
            adImageTopSpacer = 40.dp,
            adIconPadding = 6.dp,
            adDescriptionTopSpacer = 13.dp,
            adMessageTopSpacer = 20.dp,
            adVerticalContentContainerPadding = 12.dp,
            adVerticalImageHeight = 66.dp,
            topBarHeight = 56.dp,
        )
    }
}
