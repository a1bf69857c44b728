package feed.gamepost.visual

import androidx.compose.runtime.staticCompositionLocalOf

/** The mini game visual dimensions of the composition; the defaults without a provider. */
val LocalDimensions = staticCompositionLocalOf { GamePostVisualMiniDimensions.Default }
