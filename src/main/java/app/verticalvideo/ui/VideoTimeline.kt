/*
 * Draws a video timeline: elapsed and total time text, then a track, a progress fill and a scrub
 * handle stacked in one box. Player data lives in Compose states remembered per player, and both a
 * Player listener and a 250 ms polling loop refresh them. A tap seeks at once. A drag moves only
 * the shown position until it ends, and then one seek happens. flagState marks a drag in progress
 * so that neither the listener nor the polling loop overwrites the dragged position. The measured
 * box width in stepCount turns touch x into a share of the duration.
 */
package app.verticalvideo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.media3.exoplayer.ExoPlayer
import app.font2.AppFont
import fonts.fontFamilyOf
import app.player3.defaultDimensionsProvider as LocalVerticalVideoDimensionsProvider
import kotlinx.coroutines.delay
import kotlin.math.max
import kotlin.math.min

@Composable
fun VideoTimeline(
    modifier: Modifier = Modifier,
    exoPlayer: ExoPlayer,
    isFullScreen: Boolean,
    playWhenReady: Boolean,
) {
    val dimensions = LocalVerticalVideoDimensionsProvider.current

    // Duration starts at 1, not 0, so the progress division below never divides by zero.
    // syncPlayerState keeps it at 1 or more.
    val durationState = remember(exoPlayer) { mutableLongStateOf(1L) }
    val positionState = remember(exoPlayer) { mutableLongStateOf(0L) }
    // True while the user drags along the timeline
    val flagState = remember(exoPlayer) { mutableStateOf(false) }
    // Every state is keyed on exoPlayer, so a different player starts with fresh states.
    val playingState = remember(exoPlayer) { mutableStateOf(exoPlayer.isPlaying) }
    // Measured width of the timeline box in pixels
    val stepCount = remember(exoPlayer) { mutableIntStateOf(0) }

    // Syncs the current position and listens for player updates
    DisposableEffect(exoPlayer) {
        // Syncing first shows current values before any callback arrives. The listener writes into
        // these same state objects, so its updates recompose this function.
        syncPlayerState(exoPlayer, durationState, positionState, playingState)
        val listener = VideoTimelineListener(
            player = exoPlayer,
            flagState = flagState,
            durationState = durationState,
            positionState = positionState,
            playingState = playingState
        )
        exoPlayer.addListener(listener)
        // Disposing this removes the listener when exoPlayer changes or the timeline leaves
        // composition.
        ListenerDisposable(exoPlayer, listener)
    }

    //This refresh the position every 250ms while the video timeline is playing
    LaunchedEffect(
        exoPlayer,
        playWhenReady,
        getFlagState(flagState),
        getFlagState(playingState)
    ) {
        // No polling while playWhenReady is off, during a drag, or while not playing. The flag and
        // playing values are effect keys, so a drag ending or playback starting restarts this
        // block and polling resumes.
        if (!playWhenReady || getFlagState(flagState) || !getFlagState(playingState)) return@LaunchedEffect
        // isPlaying is read from the player itself, so the loop stops once playback halts even
        // before playingState has changed.
        while (!getFlagState(flagState) && exoPlayer.isPlaying) {
            syncPlayerState(exoPlayer, durationState, positionState, playingState)
            delay(250L)
        }
    }

    // For example, position 30000 and duration 120000 give 0.25. The coercion caps a position that
    // runs past the duration at 1.
    val progress = (getPositionState(positionState).toFloat() / getDurationState(durationState)).coerceIn(
        0f,
        1f
    )

    Row(
        modifier = modifier.padding(horizontal = dimensions.timelineHorizontalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DurationDisplay(
            position = getPositionState(positionState),
            duration = getDurationState(durationState),
            isFullScreen = isFullScreen
        )

        // Progress bar and scrub handle
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensions.videoButtonSpacing)
                .padding(horizontal = dimensions.videoTimelineHorizontalPadding)
                .onSizeChanged { size ->
                    setStepCount(stepCount, size.width)
                }
                .pointerInput(exoPlayer) {
                    // onSizeChanged and both pointerInput modifiers come after padding, so the
                    // stored width and touch x refer to the same inner area. offset.x is a pixel
                    // x, which seekByFraction divides by that width.
                    detectTapGestures { offset ->
                        seekByFraction(
                            player = exoPlayer,
                            stepCount = stepCount,
                            durationState = durationState,
                            positionState = positionState,
                            playingState = playingState,
                            fraction = offset.x
                        )
                    }
                }
                .pointerInput(exoPlayer) {
                    // On drag start the flag is set and the playing state is recorded. Drag moves
                    // change only positionState. Drag end seeks to that position, clears the flag
                    // and resyncs. Cancel clears the flag and resyncs, which discards the dragged
                    // position.
                    detectHorizontalDragGestures(
                        onDragStart = {
                            setFlagState(flagState, true)
                            setFlagState(playingState, exoPlayer.isPlaying)
                        },
                        onDragEnd = {
                            exoPlayer.seekTo(getPositionState(positionState))
                            setFlagState(flagState, false)
                            syncPlayerState(exoPlayer, durationState, positionState, playingState)
                        },
                        onDragCancel = {
                            setFlagState(flagState, false)
                            syncPlayerState(exoPlayer, durationState, positionState, playingState)
                        },
                        onHorizontalDrag = { change, _ ->
                            if (getStepCount(stepCount) > 0) {
                                // For example, width 400 px, x 100 px and duration 60000 ms give
                                // 15000 ms. Clamping x pins drags past either edge to 0 or to the
                                // full duration.
                                val width = getStepCount(stepCount).toFloat()
                                setPositionState(
                                    positionState,
                                    (change.position.x.coerceIn(0f, width) / width * getDurationState(
                                        durationState
                                    )).toLong()
                                )
                            }
                        }
                    )
                }
        ) {
            // Box draws its children in order, so the progress fill and the handle sit on top of
            // the track.
            Trackbar(
                isFullScreen = isFullScreen
            )
            ProgressBar(
                progressFraction = progress,
                isFullScreen = isFullScreen
            )
            ScrubHandle(
                progressFraction = progress,
                boxWidthPx = getStepCount(stepCount),
                isFullScreen = isFullScreen
            )
        }
    }
}

/**
 * Clamps the player's values before storing them: duration to at least 1 and position to at least
 * 0. The listener, the polling loop and the gesture handlers all use this.
 */
internal fun syncPlayerState(
    player: ExoPlayer,
    durationState: MutableLongState,
    positionState: MutableLongState,
    playingState: MutableState<Boolean>,
) {
    // An unknown duration, which ExoPlayer reports as a negative value, becomes 1.
    setDurationState(durationState, max(player.duration, 1L))
    setPositionState(positionState, max(player.currentPosition, 0L))
    setFlagState(playingState, player.isPlaying)
}

/**
 * fraction arrives as a tap x in pixels. It is clamped to the box width, scaled by the duration
 * into milliseconds, stored, and then used as the seek target.
 */
private fun seekByFraction(
    player: ExoPlayer,
    stepCount: MutableIntState,
    durationState: MutableLongState,
    positionState: MutableLongState,
    playingState: MutableState<Boolean>,
    fraction: Float,
) {
    // The width is 0 before the first layout, so taps are ignored then rather than divided by
    // zero.
    if (getStepCount(stepCount) <= 0) return
    val safeFraction = fraction.coerceIn(0f, getStepCount(stepCount).toFloat())
    setPositionState(
        positionState, (safeFraction / getStepCount(stepCount).toFloat() * getDurationState(
            durationState
        )).toLong()
    )
    player.seekTo(getPositionState(positionState))
    syncPlayerState(player, durationState, positionState, playingState)
}

private fun getDurationState(durationState: MutableLongState): Long = durationState.longValue

private fun setDurationState(durationState: MutableLongState, duration: Long) {
    durationState.longValue = duration
}

private fun getPositionState(positionState: MutableLongState): Long = positionState.longValue

private fun setPositionState(positionState: MutableLongState, position: Long) {
    positionState.longValue = position
}

/**
 * Internal because VideoTimelineListener also uses these, for both the drag flag and the playing
 * state.
 */
internal fun getFlagState(flagState: MutableState<Boolean>): Boolean = flagState.value

internal fun setFlagState(flagState: MutableState<Boolean>, value: Boolean) {
    flagState.value = value
}

private fun getStepCount(stepCount: MutableIntState): Int = stepCount.intValue

private fun setStepCount(stepCount: MutableIntState, value: Int) {
    stepCount.intValue = value
}

@Composable
private fun DurationDisplay(
    modifier: Modifier = Modifier,
    position: Long,
    duration: Long,
    isFullScreen: Boolean,
) {
    val dimensions = LocalVerticalVideoDimensionsProvider.current
    val alpha = if (isFullScreen) 0.5f else 1f
    // min keeps the elapsed time from showing past the total.
    Text(
        text = "${formatDuration(min(position, duration))} / ${formatDuration(duration)}",
        modifier = modifier.widthIn(min = dimensions.displayDurationTextMinWidth),
        color = Color.White.copy(alpha = alpha),
        fontSize = dimensions.verticalVideoTitleFontSize,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamilyOf(AppFont.Roboto),
    )
}

@Composable
private fun BoxScope.Trackbar(
    modifier: Modifier = Modifier,
    isFullScreen: Boolean,
) {
    val dimensions = LocalVerticalVideoDimensionsProvider.current
    // The track is fainter than the fill (0.3 against 1, or 0.15 against 0.5 in full screen), so
    // progress stays visible over it.
    val alpha = if (isFullScreen) 0.15f else 0.3f
    Box(
        modifier = modifier
            .align(Alignment.CenterStart)
            .fillMaxWidth()
            .height(dimensions.sliderHeight)
            .clip(CircleShape)
            .background(Color.White.copy(alpha = alpha)),
    )
}

@Composable
private fun BoxScope.ProgressBar(
    modifier: Modifier = Modifier,
    progressFraction: Float,
    isFullScreen: Boolean,
) {
    val dimensions = LocalVerticalVideoDimensionsProvider.current
    val alpha = if (isFullScreen) 0.5f else 1f
    Box(
        modifier = modifier
            .align(Alignment.CenterStart)
            .fillMaxWidth(progressFraction)
            .height(dimensions.sliderHeight)
            .clip(CircleShape)
            .background(Color.White.copy(alpha = alpha)),
    )
}

@Composable
private fun BoxScope.ScrubHandle(
    modifier: Modifier = Modifier,
    progressFraction: Float,
    boxWidthPx: Int,
    isFullScreen: Boolean,
) {
    val dimensions = LocalVerticalVideoDimensionsProvider.current
    val density = LocalDensity.current
    val alpha = if (isFullScreen) 0.5f else 1f

    val handleWidthPx = density.run { dimensions.scrubHandleWidth.roundToPx() }
    // The handle is centred on the progress point, then clamped so it stays inside the box. For
    // example, box 400 px, progress 0.5 and handle 12 px give 200 − 6 = 194. Clamping to 0..388
    // keeps 194. max(…, 0) stops the upper bound from falling below the lower one when the box is
    // narrower than the handle, which would make coerceIn throw.
    val handleOffsetPx = (boxWidthPx * progressFraction - handleWidthPx / 2f).toInt().coerceIn(
        0,
        max(boxWidthPx - handleWidthPx, 0),
    )

    Box(
        modifier = modifier
            .align(Alignment.CenterStart)
            .offset { IntOffset(handleOffsetPx, 0) }
            .width(dimensions.scrubHandleWidth)
            .height(dimensions.scrubHandleHeight)
            .clip(CircleShape)
            .background(Color.White.copy(alpha = alpha)),
    )
}

private fun formatDuration(milliseconds: Long): String {
    // Integer division drops the milliseconds. 125000 gives "2:05". Minutes do not roll into
    // hours, so 3725000 gives "62:05".
    val seconds = milliseconds / 1000
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    return "%d:%02d".format(minutes, remainingSeconds)
}
