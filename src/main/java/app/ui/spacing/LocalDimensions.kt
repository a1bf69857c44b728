package app.ui.spacing

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing between the blocks of a feed item. */
data class SpacingDimensions(
    val spacing: Dp = 16.dp,
)

/** The spacing of the composition; the defaults without a provider. */
val LocalDimensions = staticCompositionLocalOf { SpacingDimensions() }
