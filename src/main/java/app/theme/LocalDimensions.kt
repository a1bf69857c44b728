package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the themed screens. */
data class ThemeDimensions(
    val bottomPadding: Dp = 16.dp,
)

/** The theme dimensions of the composition; the defaults without a provider. */
val LocalDimensions = staticCompositionLocalOf { ThemeDimensions() }
