/*
 * Groups the advertiser screen's paddings, corner radii and text-field font size in one data
 * class, so a whole set can be swapped through a composition local or adjusted with copy().
 */
package app.profile.advertiser

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

data class AdvertiserDimensions(
    val paddingBottomTitle: Dp,
    val paddingTopTitle: Dp,
    val textFieldTextSize: TextUnit,
    val textFieldRadius: Dp,
    val saveAdUnitButtonRadius: Dp,
    val saveAdUnitButtonPaddingTop: Dp,
    val saveAdUnitButtonPaddingHorizontal: Dp,
    val subtitlePaddingStart: Dp,
    val subtitlePaddingTop: Dp,
    val subtitlePaddingBottom: Dp,
    val textFieldPaddingStart: Dp,
    val textFieldPaddingEnd: Dp,
    val textFieldPaddingBottom: Dp,
    val multipleRadioButtonPaddingTop: Dp,
    val radioButtonPaddingHorizontal: Dp,
)
