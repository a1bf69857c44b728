/*
 * Builds the dimension set and shares it through a static composition local; the provider installs
 * a darkFill-specific instance for its content, and reads outside any provider get the
 * darkFill=false default.
 */
package app.feed.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val LocalPostVisualDimensions = staticCompositionLocalOf {
    createPostVisualDimensions(false)
}

/**
 * Only the indicator's top padding depends on darkFill: 43.dp when true, 8.dp otherwise.
 */
fun createPostVisualDimensions(darkFill: Boolean = false) = PostVisualDimensions(
    textTimeVideoSize = 15.sp,
    timeVideoPadding = 8.dp,
    iconLottiePlaySize = 25.dp,
    iconLottiePlayPadding = 4.dp,
    blocIndicatorVideoPaddingStart = 8.dp,
    blocIndicatorVideoPaddingTop = if (darkFill) 43.dp else 8.dp
)

@Composable
fun ProvideLocalPostVisualDimensions(
    darkFill: Boolean = false,
    content: @Composable () -> Unit) {

    // Keyed on darkFill so the dimensions are rebuilt only when darkFill changes, not on every
    // recomposition.
    val dimensions = remember(darkFill) { createPostVisualDimensions(darkFill) }

    CompositionLocalProvider(LocalPostVisualDimensions provides dimensions, content = content)
}
