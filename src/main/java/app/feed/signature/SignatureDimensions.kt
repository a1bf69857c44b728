package app.feed.signature

import ui.shape.b_2
import y3.i_2

/**
 * Spacing and size values for the signature card. defaultSignatureDimensions supplies the stock
 * set.
 */
data class SignatureDimensions(
    val cardCornerSize: b_2,
    val cardElevation: i_2,
    val textTopSpacing: i_2,
    val textHorizontalPadding: i_2,
    val suptitleToTitleSpacing: i_2,
    val suptitleGoneSpacing: i_2,
    val titleToFooterSpacing: i_2,
    val cardPadding: i_2
)
