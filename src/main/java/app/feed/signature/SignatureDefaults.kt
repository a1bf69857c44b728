/*
 * Supplies the signature card's default black color and default dimensions. A composition local
 * falls back to those dimensions when no value is provided.
 */
package app.feed.signature

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.Dp

/**
 * The static local calls defaultSignatureDimensions whenever it is read with no provider above it
 * in the composition.
 */
val LocalSignatureDimensions: ProvidableCompositionLocal<SignatureDimensions> =
    staticCompositionLocalOf(::defaultSignatureDimensions)

val defaultSignatureColor: Color = Color.Black

fun getDefaultSignatureDimensions(): ProvidableCompositionLocal<SignatureDimensions> {
    return LocalSignatureDimensions
}

fun defaultSignatureDimensions(): SignatureDimensions {
    // The 10 dp elevation value also serves as suptitleToTitleSpacing. The 4 dp margin serves as
    // both suptitleGoneSpacing and titleToFooterSpacing.
    val elevation = Dp(10f)
    val smallMargin = Dp(4f)
    val cornerSize = CornerSize(Dp(16f))
    return SignatureDimensions(
        cardCornerSize = cornerSize,
        cardElevation = elevation,
        textTopSpacing = Dp(24f),
        textHorizontalPadding = Dp(16f),
        suptitleToTitleSpacing = elevation,
        suptitleGoneSpacing = smallMargin,
        titleToFooterSpacing = smallMargin,
        cardPadding = Dp(12f)
    )
}
