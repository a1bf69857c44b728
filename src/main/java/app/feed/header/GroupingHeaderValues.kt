/*
 * Supplies the grouping header Dimensions through a static composition local. The same default
 * factory fills it both when no provider is present and inside ProvideGroupingHeaderValues, so
 * both give the same fixed dp values.
 */
package app.feed.header

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

internal val LocalGroupingHeaderValues = staticCompositionLocalOf { createDefaultHeaderValues() }

private fun createDefaultHeaderValues(): Dimensions {
    return Dimensions(
        horizontalPadding = 12.dp,
        contentHorizontalPadding = 16.dp,
        contentTopPadding = 15.dp,
        dividerTopMargin = 8.dp,
        topCornersRadius = 15.dp,
    )
}

@Composable
internal fun ProvideGroupingHeaderValues(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalGroupingHeaderValues provides remember { createDefaultHeaderValues() },
        content = content
    )
}
