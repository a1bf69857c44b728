package app.feed.signature

import easing.o1_2
import n1.i3_2
import n1.m0_2
import ui.shape.c_2
import y3.i_2

/**
 * Held in one top-level value, so every getDefaultSignatureDimensions call returns this same
 * object.
 */
private val defaultSignatureDimensionsState: i3_2<SignatureDimensions> =
    m0_2.j(::defaultSignatureDimensions)

val defaultSignatureColor: Long = o1_2.b.a()

fun getDefaultSignatureDimensions(): i3_2<SignatureDimensions> {
    return defaultSignatureDimensionsState
}

fun defaultSignatureDimensions(): SignatureDimensions {
    // elevation (10f) is reused as suptitleToTitleSpacing, and smallMargin (4f) serves both gone
    // and footer spacing. Editing one value changes every field that shares it.
    val elevation = i_2(10f)
    val smallMargin = i_2(4f)
    val cornerSize = c_2.c(i_2(16f))
    return SignatureDimensions(
        cardCornerSize = cornerSize,
        cardElevation = elevation,
        textTopSpacing = i_2(24f),
        textHorizontalPadding = i_2(16f),
        suptitleToTitleSpacing = elevation,
        suptitleGoneSpacing = smallMargin,
        titleToFooterSpacing = smallMargin,
        cardPadding = i_2(12f)
    )
}
