/*
 * Makes one default Dimensions set available to composables through a composition local.
 * ProvideDimensions installs a remembered instance for its content, and a read of LocalDimensions
 * with no provider above falls back to a newly built default.
 */
package app.feed.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.login.dimensions.ThemeDefaults

val LocalDimensions = staticCompositionLocalOf { createDefaultDimensions() }


@Composable
fun ProvideDimensions(content: @Composable () -> Unit) {
    // remember keeps the same instance across recompositions; because the local is static, a new
    // value on each pass would recompose the whole content subtree.
    val dimensions = remember { createDefaultDimensions() }
    CompositionLocalProvider(LocalDimensions provides dimensions, content = content)
}

private fun createDefaultDimensions(): Dimensions {
    val defaultDialogDimensions = ThemeDefaults.defaultCardStyle()
    val defaultDialogMessageDimensions = ThemeDefaults.defaultChipStyle()

    return Dimensions(
        bottomMargin = 71.dp,
        cardHeight = 80.dp,
        cardHorizontalMargin = 20.dp,
        cardCornerRadius = 16.dp,
        cardElevation = 8.dp,
        dismissThreshold = 100f,
        headerTextSize = 12.sp,
        defaultTitleTextSize = 18.sp,
        textColumnHorizontalPadding = 8.dp,
        thumbnailSize = 80.dp,
        thumbnailPadding = 8.dp,
        thumbnailCornerRadius = 10.dp,
        dialogDimensions = defaultDialogDimensions,
        dialogMessageDimensions = defaultDialogMessageDimensions
    )
}
