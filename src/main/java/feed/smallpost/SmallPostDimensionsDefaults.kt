/*
 * Supplies the default small-post dimensions as a static composition local; when nothing provides
 * a value, the local calls defaultSmallPostDimensions.
 */
package feed.smallpost

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The holder is typed as CompositionLocal rather than its providable subtype, so code outside this
 * file can read the value through defaultDimensions but cannot provide a replacement.
 */
private val defaultDimensionsHolder: CompositionLocal<SmallPostDimensions> =
    staticCompositionLocalOf(::defaultSmallPostDimensions)

val defaultDimensions: CompositionLocal<SmallPostDimensions>
    get() = defaultDimensionsHolder

fun defaultSmallPostDimensions() = SmallPostDimensions(
    cardCornerSize = CornerSize(16.dp),
    cardElevation = 10.dp,
    contentPadding = 16.dp,
    imageToTextSpacing = 10.dp,
    imageCornerSize = CornerSize(10.dp),
    sectionToSuptitleSpacing = 4.dp,
    suptitleToTitleSpacing = 6.dp,
    indexFontSize = 26.sp,
    indexHorizontalPadding = 6.dp,
    tagSpacerWidth = 6.dp
)
