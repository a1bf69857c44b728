/*
 * Decides when a feed video plays or stops, based on how much of it is on screen. The modifier
 * pushes each layout's coordinates into a state flow, and visibilityFlow turns them into
 * visibility progress using the configuration from LocalVisibility. The result is written as PLAY
 * or STOP into a MutableState shared with the player. Playing waits for full visibility plus a
 * debounce, while stopping happens as soon as visibility falls below the threshold.
 */
package app.feed.player

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import app.feed.seen.FeedSeenConfiguration
import app.layout.CoordinatesHolder
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import androidx.compose.ui.geometry.Rect

object PlayerPostVisibility {
    val defaultConfig = FeedSeenConfiguration(previewThresholdRatio = 1.0, scrollCheckFrequency = 0, minimumTimeInMillis = 300)
    /**
     * Same as defaultConfig except that it stops playback below 75% visibility; defaultConfig
     * keeps FeedSeenConfiguration's own stopVisibilityPercent.
     */
    val thresholdConfig = FeedSeenConfiguration(previewThresholdRatio = 1.0, scrollCheckFrequency = 0, minimumTimeInMillis = 300, stopVisibilityPercent = 0.75F)

    /**
     * Without a provider, every reader gets a configuration built from defaultConfig with empty
     * visible bounds.
     */
    val LocalVisibility = staticCompositionLocalOf { createPlaybackConfig() }

    private fun createPlaybackConfig() = VisibilityConfiguration(
        scrollCheckFrequency = defaultConfig.scrollCheckFrequency,
        previewThresholdRatio = defaultConfig.previewThresholdRatio,
        visibleTimeBeforeTrigger = defaultConfig.minimumTimeInMillis.milliseconds,
        visibleBounds = Rect.Zero,
        stopVisibilityPercent = defaultConfig.stopVisibilityPercent,
    )
}

fun Modifier.handlePlayerStatus(playerAction: MutableState<PlaybackState>, key: Any?): Modifier = composed {
    // Keyed on key, so a new key starts a fresh flow holding null instead of the previous item's
    // coordinates.
    val coordinatesFlow = remember(key) { MutableStateFlow<CoordinatesHolder?>(null) }
    val visibilityConfig = PlayerPostVisibility.LocalVisibility.current

    // Restarts collection whenever the configuration or key changes, which cancels the previous
    // one.
    LaunchedEffect(visibilityConfig, key) {
        val flow = coordinatesFlow.visibilityFlow(visibilityConfig)
        // collectLatest cancels the block for the previous value when a new one arrives, so PLAY
        // is written only if the block reaches that line before the next progress value.
        flow.collectLatest { progress ->
            ensureActive()

            // Between this value and 1 the state is left as is, giving hysteresis. With the 0.5
            // fallback, progress 0.7 neither starts nor stops playback; with thresholdConfig's
            // 0.75 it stops.
            val endPlayValue = visibilityConfig.stopVisibilityPercent ?: 0.5F

            // Play once fully visible, stop when visibility drops below the threshold
            if (progress == 1F && playerAction.value != PlaybackState.PLAY) {
                flow.debounceVisibility(visibilityConfig)
                playerAction.value = PlaybackState.PLAY
            } else if (progress < endPlayValue && playerAction.value != PlaybackState.STOP) {
                playerAction.value = PlaybackState.STOP
            }
        }
    }

    // Runs after each layout pass, feeding fresh coordinates to the collector above.
    onGloballyPositioned { coordinatesFlow.value = CoordinatesHolder(it) }
}
