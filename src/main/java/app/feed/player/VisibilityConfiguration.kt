/*
 * Holds the scroll-check frequency, preview threshold, trigger delay and bounds for visibility
 * checks, with an optional stop percent.
 */
package app.feed.player

import androidx.compose.ui.geometry.Rect
import kotlin.time.Duration

data class VisibilityConfiguration(
    val scrollCheckFrequency: Long,
    val previewThresholdRatio: Double,
    val visibleTimeBeforeTrigger: Duration,
    val visibleBounds: Rect,
    val stopVisibilityPercent: Float? = null
)
