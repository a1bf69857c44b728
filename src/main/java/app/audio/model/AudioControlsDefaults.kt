/*
 * Supplies audio control sizes through a static composition local that falls back to the
 * companion's defaults.
 */
package app.audio.model

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalAudioControlsDimensions: ProvidableCompositionLocal<AudioControlsDimensions> =
    staticCompositionLocalOf(AudioControlsDimensions.Companion::defaultAudioControlsDimensions)
