/*
 * Provides the standard card and article dimensions through a static composition local whose
 * default factory is defaultStandardDimensions, so composables get these values unless others are
 * provided.
 */
package dimensions

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

internal val LocalStandardDimensions = staticCompositionLocalOf(::defaultStandardDimensions)

internal fun getDefaultStandardDimensions(): ProvidableCompositionLocal<StandardDimensions> {
    return LocalStandardDimensions
}

@Suppress("MagicNumber")
internal fun defaultStandardDimensions(): StandardDimensions {
    // The aspect ratio 3f / 2f is 1.5 as width over height, so a cover 300 dp wide is drawn 200 dp
    // tall.
    return StandardDimensions(
        cardCornerSize = CornerSize(16.dp),
        cardContentVerticalPadding = 12.dp,
        cardElevation = 12.dp,
        tagSpacing = 8.dp,
        contentHorizontalPadding = 12.dp,
        textualAreaItemsSpacing = 2.dp,
        textualAreaLeadTopPadding = 4.dp,
        imageAspectRatio = 3f / 2f,
        coverHorizontalPadding = 16.dp,
        sectionColoredSpacerHeight = 1.dp
    )
}
