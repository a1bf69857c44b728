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

val defaultConfig = FeedSeenConfiguration(minimumSeenPercent = 1.0, startInMillis = 0, minimumTimeInMillis = 300)
val thresholdConfig = FeedSeenConfiguration(minimumSeenPercent = 1.0, startInMillis = 0, minimumTimeInMillis = 300, previewThresholdRatio = 0.75F)

val localVisibility = staticCompositionLocalOf { createPlaybackConfig() }

/**
 * Fields cross names here: startInMillis (0) feeds scrollCheckFrequency and minimumSeenPercent
 * (1.0) feeds previewThresholdRatio.
 */
private fun createPlaybackConfig() = VisibilityConfiguration(
    scrollCheckFrequency = defaultConfig.startInMillis,
    previewThresholdRatio = defaultConfig.minimumSeenPercent,
    minimumViewDuration = defaultConfig.minimumTimeInMillis.milliseconds,
    animationSpec = Rect.Zero,
    stopVisibilityPercent = defaultConfig.previewThresholdRatio,
)

fun Modifier.handlePlayerStatus(playerAction: MutableState<GlowRing>, key: Any?): Modifier = composed {
    // A new key gives a fresh flow, so a previous item's coordinates are never reused.
    val coordinatesFlow = remember(key) { MutableStateFlow<CoordinatesHolder?>(null) }
    val visibilityConfig = localVisibility.current

    LaunchedEffect(visibilityConfig, key) {
        val flow = visibilityFlow(coordinatesFlow, visibilityConfig)
        // collectLatest cancels a running debounce as soon as a newer progress arrives.
        flow.collectLatest { progress ->
            ensureActive()

            // Between this threshold and 1 the state is kept. With 0.5, progress 0.7 after PLAY
            // keeps playing.
            val endPlayValue = visibilityConfig.stopVisibilityPercent ?: 0.5F

            // Play once fully visible, stop when visibility drops below the threshold
            if (progress == 1F && playerAction.value != GlowRing.PLAY) {
                debounceVisibility(flow, visibilityConfig)
                playerAction.value = GlowRing.PLAY
            } else if (progress < endPlayValue && playerAction.value != GlowRing.STOP) {
                playerAction.value = GlowRing.STOP
            }
        }
    }

    // Each layout pass pushes new coordinates into visibilityFlow.
    onGloballyPositioned { coordinatesFlow.value = CoordinatesHolder(it) }
}
