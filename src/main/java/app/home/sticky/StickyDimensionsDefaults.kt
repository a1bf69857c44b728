package app.home.sticky

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

// Falls back to the default dimensions when none are provided
val LocalStickyDimensions: ProvidableCompositionLocal<StickyDimensions> =
    staticCompositionLocalOf(StickyDimensions.Companion::defaultStickyDimensions)
