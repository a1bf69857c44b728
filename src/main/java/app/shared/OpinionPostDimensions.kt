/*
 * Holds the fixed sizes, paddings and corner sizes for laying out an opinion post card. The
 * companion factory builds every instance and derives only card elevation and border width from
 * the carousel decoration style; all other values are constants.
 */
package app.shared

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.article.CarouselBlock2
import androidx.compose.foundation.shape.CornerSize

/**
 * The constructor is private, so callers outside the class get instances through create.
 */
data class OpinionPostDimensions private constructor(
    // Card --------------------------------------------------------------------------
    val cardCornerSize: CornerSize,
    val cardElevation: Dp,
    val cardBorderWidth: Dp,
    // Column ------------------------------------------------------------------------
    val columnTopPadding: Dp,
    val columnHorizontalPadding: Dp,
    val columnRoundedCornerShape: Dp,
    // Section -----------------------------------------------------------------------
    val tagToSectionSpacing: Dp,
    val sectionBottomPadding: Dp,
    val suptitleBottomPadding: Dp,
    val titleBottomPadding: Dp,
    // Author row --------------------------------------------------------------------
    val authorPhotoSize: Dp,
    val authorRowTopPadding: Dp,
    val authorPhotoPaddingEnd: Dp,
)
{
    companion object
    {
        fun create(
            decoration: CarouselBlock2.DecorationStyle,
        ): OpinionPostDimensions
        {
            // Reference identity against BOX decides between two card looks: BOX gives elevation
            // 0.dp with a 1.dp border, any other style gives 8.dp elevation with no border.
            val bg = decoration === CarouselBlock2.DecorationStyle.BOX

            // The author row fields are passed in a different order from the constructor, which
            // named arguments allow.
            return OpinionPostDimensions(
                cardCornerSize = CornerSize(16.dp),
                cardElevation = if (bg) 0.dp else 8.dp,
                cardBorderWidth = if (bg) 1.dp else 0.dp,
                columnTopPadding = 20.dp,
                columnHorizontalPadding = 12.dp,
                columnRoundedCornerShape = 16.dp,
                tagToSectionSpacing = 6.dp,
                sectionBottomPadding = 8.dp,
                suptitleBottomPadding = 4.dp,
                titleBottomPadding = 4.dp,
                authorRowTopPadding = 12.dp,
                authorPhotoSize = 48.dp,
                authorPhotoPaddingEnd = 12.dp,
            )
        }
   }
}
