/*
 * Holds one set of sizes, paddings and text styles for a vertical video player layout, and
 * supplies a built-in default set. Every value is a Compose unit (Dp for lengths, TextUnit for
 * font sizes) except the title font weight, which is a plain Int. Because it is a data class, a
 * caller can start from defaultDimensions() and use copy() to change only the fields it needs, and
 * two sets with equal values compare equal.
 */
package app.player3

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * All fields are read-only; lengths in dp stay fixed, while the sp font sizes also follow the
 * user's font scale setting, so text can grow while the space reserved around it does not.
 */
data class VerticalDimensions(
    val buttonIconSize: Dp,
    val buttonSize: Dp,
    val closeButtonPaddingStart: Dp,
    val closeButtonPaddingTop: Dp,
    val displayDurationTextFontSize: TextUnit,
    val displayDurationTextMinWidth: Dp,
    val gradientBoxHeight: Dp,
    val informationScreenButtonPaddingHorizontal: Dp,
    val informationScreenPaddingBottomTop: Dp,
    val informationScreenPaddingButton: Dp,
    val informationScreenPaddingStartEnd: Dp,
    val informationScreenPaddingSuptitle: Dp,
    val informationScreenSuptitleTextFontSize: TextUnit,
    val informationScreenTitleTextFontSize: TextUnit,
    val scrubHandleHeight: Dp,
    val scrubHandleWidth: Dp,
    val sliderHeight: Dp,
    val timelineBoxHeight: Dp,
    val timelineBoxHorizontalPadding: Dp,
    val timelineHorizontalPadding: Dp,
    val verticalVideoTitleHeight: Dp,
    val verticalVideoTitleFontSize: TextUnit,
    val verticalVideoTitleFontWeight: Int,
    val verticalVideoTitleHorizontalPadding: Dp,
    val verticalVideoTitleTopPadding: Dp,
    val verticalVideoVideoControlsPaddingBottom: Dp,
    val verticalVideoVideoControlsPaddingEnd: Dp,
    val videoButtonSpacing: Dp,
    val videoTimelineHorizontalPadding: Dp,
) {
    /**
     * The named companion lets the factory be reached either as
     * VerticalDimensions.Defaults.defaultDimensions or directly as
     * VerticalDimensions.defaultDimensions.
     */
    companion object Defaults {
        /**
         * Builds a new instance on each call, passing every argument by name so that reordering
         * the constructor's fields cannot mix up values.
         */
        fun defaultDimensions(): VerticalDimensions {
            return VerticalDimensions(
                buttonIconSize = 24.dp,
                buttonSize = 48.dp,
                closeButtonPaddingStart = 12.dp,
                closeButtonPaddingTop = 12.dp,
                displayDurationTextFontSize = 17.sp,
                displayDurationTextMinWidth = 76.dp,
                gradientBoxHeight = 96.dp,
                informationScreenButtonPaddingHorizontal = 14.dp,
                informationScreenPaddingBottomTop = 12.dp,
                informationScreenPaddingButton = 24.dp,
                informationScreenPaddingStartEnd = 24.dp,
                informationScreenPaddingSuptitle = 8.dp,
                informationScreenSuptitleTextFontSize = 16.sp,
                informationScreenTitleTextFontSize = 20.sp,
                scrubHandleHeight = 16.dp,
                scrubHandleWidth = 4.dp,
                sliderHeight = 4.dp,
                timelineBoxHeight = 44.dp,
                timelineBoxHorizontalPadding = 8.dp,
                timelineHorizontalPadding = 4.dp,
                verticalVideoTitleHeight = 50.dp,
                verticalVideoTitleFontSize = 16.sp,
                verticalVideoTitleFontWeight = 325,
                verticalVideoTitleHorizontalPadding = 12.dp,
                verticalVideoTitleTopPadding = 8.dp,
                verticalVideoVideoControlsPaddingBottom = 4.dp,
                verticalVideoVideoControlsPaddingEnd = 16.dp,
                videoButtonSpacing = 24.dp,
                videoTimelineHorizontalPadding = 10.dp
            )
        }
    }
}
