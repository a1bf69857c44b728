/*
 * Holds the fixed sizes a native ad post is laid out with and publishes them through a composition
 * local, so the ad's composables read one shared set rather than literal values. Default supplies
 * those values, and LocalAdPostDimensions falls back to it wherever no other set is provided.
 */
package app.feed.ad

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Sizes of the native ad post: its card, header band, company row, title and call to action.
 */
data class AdPostDimensions(
    val cardHorizontalPadding: Dp,
    val cardVerticalPadding: Dp,
    val cardElevation: Dp,
    val logoSize: Dp,
    val headerVerticalPadding: Dp,
    val labelFontSize: TextUnit,
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val titleVerticalPadding: Dp,
    val titleFontSize: TextUnit,
    val companyTopPadding: Dp,
    val companyNameHorizontalPadding: Dp,
    val ctaCornerRadius: Dp,
    val ctaBorderWidth: Dp,
    val ctaHorizontalPadding: Dp,
    val ctaVerticalPadding: Dp,
    val ctaHorizontalPaddingLarge: Dp,
    val ctaVerticalPaddingLarge: Dp,
    val ctaFontSize: TextUnit,
) {
    companion object {
        /**
         * A single instance built once. A variant can start from it with the data class's copy,
         * e.g. Default.copy(titleFontSize = 20.sp), which keeps the other eighteen fields.
         */
        val Default = AdPostDimensions(
            cardHorizontalPadding = 16.dp,
            cardVerticalPadding = 8.dp,
            cardElevation = 2.dp,
            logoSize = 32.dp,
            headerVerticalPadding = 8.dp,
            labelFontSize = 12.sp,
            horizontalPadding = 16.dp,
            verticalPadding = 16.dp,
            titleVerticalPadding = 8.dp,
            titleFontSize = 18.sp,
            companyTopPadding = 12.dp,
            companyNameHorizontalPadding = 8.dp,
            ctaCornerRadius = 4.dp,
            ctaBorderWidth = 1.dp,
            ctaHorizontalPadding = 16.dp,
            ctaVerticalPadding = 10.dp,
            ctaHorizontalPaddingLarge = 24.dp,
            ctaVerticalPaddingLarge = 14.dp,
            ctaFontSize = 14.sp,
        )
    }
}

/**
 * Being a static local, providing a new set recomposes the whole subtree instead of tracking
 * individual reads. Readers outside any provider get Default.
 */
val LocalAdPostDimensions = staticCompositionLocalOf { AdPostDimensions.Default }
