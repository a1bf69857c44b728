/*
 * Supplies default card dimensions, so composables reading LocalStandardDimensions without a
 * provider get defaultStandardDimensions().
 */
package feed.list.standard

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * Because the local is static, a newly provided value recomposes the whole provided subtree rather
 * than only its readers.
 */
val LocalStandardDimensions = staticCompositionLocalOf(::defaultStandardDimensions)

fun defaultStandardDimensions(): StandardDimensions = StandardDimensions(
    cardCornerSize = CornerSize(16.dp),
    cardElevation = 10.dp,
    textHorizontalPadding = 16.dp,
    textVerticalPadding = 4.dp,
    sectionToSuptitleSpacing = 6.dp,
    suptitleToTitleSpacing = 4.dp,
    leadToTitleSpacing = 12.dp,
    tagToSectionSpacing = 6.dp,
)
