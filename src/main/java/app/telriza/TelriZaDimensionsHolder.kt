package app.telriza

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The game ad's sizes for the composables below TelriZaScreen, the defaults when none is provided.
 */
val LocalTelriZaDimensions: ProvidableCompositionLocal<TelriZaDimensions> =
    staticCompositionLocalOf(TelriZaDimensions.Companion::defaults)
