/*
 * Bundles the lannedex modal's spacing, icon sizes, font sizes, divider and spacer sizes, and
 * scrim opacity into one immutable value that is read only through getter methods.
 * defaultDimensions builds the standard set. LannedexDimensionsHolder.kt uses it as the default of
 * a static composition local, so composables read these values from the composition instead of
 * hard-coding them.
 */
package app.feed.lannedex

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Layout values for the lannedex modal. Fields are private and read only through the getters.
 * Being a data class, two instances with equal values compare equal.
 */
internal data class LannedexDimensions(
    private val paddingHorizontal: Dp,
    private val paddingModalBottom: Dp,
    private val paddingHeaderVertical: Dp,
    private val iconHeaderSize: Dp,
    private val smallIconSize: Dp,
    private val scrimAlpha: Float,
    private val dateSpace: Dp,
    private val closeFontSize: TextUnit,
    private val headerFontSize: TextUnit,
    private val dividerHeight: Dp,
    private val spacerWidth: Dp,
    private val paddingContentVertical: Dp,
    private val paddingTextBottom: Dp,
) {

    fun getPaddingHorizontal(): Dp = paddingHorizontal

    fun getPaddingModalBottom(): Dp = paddingModalBottom

    fun getPaddingHeaderVertical(): Dp = paddingHeaderVertical

    fun getIconHeaderSize(): Dp = iconHeaderSize

    fun getSmallIconSize(): Dp = smallIconSize

    /**
     * This is a plain Float with no unit. The default of 0.7f lies in the zero-to-one range that a
     * Compose alpha value takes.
     */
    fun getScrimAlpha(): Float = scrimAlpha

    fun getDateSpace(): Dp = dateSpace

    fun getCloseFontSize(): TextUnit = closeFontSize

    fun getHeaderFontSize(): TextUnit = headerFontSize

    fun getDividerHeight(): Dp = dividerHeight

    fun getSpacerWidth(): Dp = spacerWidth

    fun getPaddingContentVertical(): Dp = paddingContentVertical

    fun getPaddingTextBottom(): Dp = paddingTextBottom

    companion object {
        /**
         * Each call builds a new instance. These are the values a composable receives when no
         * other LannedexDimensions has been provided.
         */
        fun defaultDimensions(): LannedexDimensions {
            return LannedexDimensions(
                paddingHorizontal = 24.dp,
                paddingModalBottom = 8.dp,
                paddingHeaderVertical = 10.dp,
                iconHeaderSize = 30.dp,
                smallIconSize = 12.dp,
                scrimAlpha = 0.7f,
                dateSpace = 4.dp,
                closeFontSize = 14.sp,
                headerFontSize = 12.sp,
                dividerHeight = 1.dp,
                spacerWidth = 8.dp,
                paddingContentVertical = 8.dp,
                paddingTextBottom = 16.dp,
            )
        }
    }
}
