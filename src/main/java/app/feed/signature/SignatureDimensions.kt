/*
 * Immutable value holder for the signature card's corner size, elevation, text spacings and
 * padding.
 */
package app.feed.signature

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.Dp

data class SignatureDimensions(
    val cardCornerSize: CornerSize,
    val cardElevation: Dp,
    val textTopSpacing: Dp,
    val textHorizontalPadding: Dp,
    val suptitleToTitleSpacing: Dp,
    val suptitleGoneSpacing: Dp,
    val titleToFooterSpacing: Dp,
    val cardPadding: Dp
)
