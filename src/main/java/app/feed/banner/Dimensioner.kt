/*
 * Bundles the banner row's sizes and hands them to composables through LocalDimensioner.
 * ProvideDimensioner swaps in another set for a subtree, and create() gives the values used when
 * none is provided.
 */
package app.feed.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Sizes of the feed's banner row: the placement label, the dismiss button and the space kept
 * before a banner has loaded (none).
 */
data class Dimensioner(
    val thumbnailHeight: Dp,
    val rounded: Dp,
    val space: Dp,
    val mediumText: TextUnit,
    val dismissButtonTop: Dp,
    val dismissButtonEnds: Dp,
    val dismissButtonSize: Dp,
    val dismissAlpha: Float,
    val sixth: Dp
) {
    companion object {
        /**
         * A function rather than a stored value, so each call builds a new instance;
         * thumbnailHeight starts at 0.dp.
         */
        fun create() = Dimensioner(
            thumbnailHeight = 0.dp,
            rounded = 4.dp,
            space = 6.dp,
            mediumText = 12.sp,
            dismissButtonTop = 8.dp,
            dismissButtonEnds = 8.dp,
            dismissButtonSize = 24.dp,
            dismissAlpha = 0.8f,
            sixth = 16.dp
        )
    }
}

val LocalDimensioner = staticCompositionLocalOf { Dimensioner.create() }

@Composable
fun ProvideDimensioner(dimensioner: Dimensioner, content: @Composable () -> Unit) {
    // Composables inside content read the given dimensioner from LocalDimensioner; code outside
    // still sees create()'s values.
    CompositionLocalProvider(LocalDimensioner provides dimensioner, content = content)
}
