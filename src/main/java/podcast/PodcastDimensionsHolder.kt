/*
 * Exposes a static composition local of podcast post dimensions that falls back to
 * defaultDimensions() when no provider sets one.
 */
package podcast

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

abstract class PodcastDimensionsHolder {
  companion object {
    val defaultDimensionsState: ProvidableCompositionLocal<PodcastPostDimensions> =
      staticCompositionLocalOf(PodcastPostDimensions.Companion::defaultDimensions)
  }
}
