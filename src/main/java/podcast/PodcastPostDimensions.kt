/*
 * Holds the sizes, paddings, corner shapes and text style used to lay out a podcast post and its
 * audio chip, with one default set built by the companion. As a data class, it can be varied with
 * copy() and compared by value. PodcastDimensionsHolder's composition local supplies the defaults
 * when nothing else is provided.
 */
package podcast

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fonts.appFontFamily

/**
 * Most fields are Dp, but weightWaves and gradientHeightFraction are plain fractions.
 * startPaddingAudioChip and audioChipStartPadding are separate values, 6 dp and 16 dp by default.
 */
data class PodcastPostDimensions(
  val postPaddingValues: PaddingValues,
  val shadowElevation: Dp,
  val roundedCornerShape: RoundedCornerShape,
  val weightWaves: Float,
  val coverImageHeight: Dp,
  val paddingVerticalFooter: PaddingValues,
    val audioChipRoundCorner: Dp,
    val audioChipSliderCornerRadius: Dp,
    val startPaddingAudioChip: Dp,
    val durationTextStyle: TextStyle,
    val audioChipStartPadding: Dp,
    val audioChipHorizontalPadding: Dp,
    val audioChipHeight: Dp,
    val audioChipMinWidth: Dp,
    val audioChipSliderWidth: Dp,
    val audioChipSliderHeight: Dp,
    val audioChipSliderEndPadding: Dp,
    val audioChipIconSize: Dp,
    val audioCompletedCheckPadding: Dp,
    val gradientHeightFraction: Float,
    val audioActionsButtonPadding: Dp,
    val paddingTopCoverImage: Dp,
    val paddingBottomCoverImage: Dp,
) {
  companion object {
    /**
     * Each call builds a new instance, including a new TextStyle and a fresh appFontFamily() call.
     * Arguments are named, so their order here can differ from the constructor's.
     */
    fun defaultDimensions() =
      PodcastPostDimensions(
        postPaddingValues = PaddingValues(vertical = 32.dp),
        shadowElevation = 10.dp,
        roundedCornerShape = RoundedCornerShape(14.dp),
        weightWaves = 0.75f,
        coverImageHeight = 175.dp,
        paddingVerticalFooter = PaddingValues(vertical = 4.dp),
        audioChipHeight = 32.dp,
        audioChipRoundCorner = 30.dp,
        startPaddingAudioChip = 6.dp,
        audioChipStartPadding = 16.dp,
        audioChipHorizontalPadding = 8.dp,
        audioChipMinWidth = 72.dp,
        audioChipSliderCornerRadius = 4.dp,
        durationTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = appFontFamily()),
        audioChipSliderWidth = 16.dp,
        audioChipSliderHeight = 4.dp,
        audioChipSliderEndPadding = 4.dp,
        audioChipIconSize = 24.dp,
        audioCompletedCheckPadding = 4.dp,
        gradientHeightFraction = 0.45f,
        audioActionsButtonPadding = 16.dp,
        paddingTopCoverImage = 32.dp,
        paddingBottomCoverImage = 8.dp,
      )
  }
}
