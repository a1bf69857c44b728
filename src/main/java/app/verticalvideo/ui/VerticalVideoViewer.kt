/*
 * Shows an ExoPlayer's video in a full-size view hosted through AndroidView, reports the video's
 * aspect ratio to the caller, and turns taps anywhere on the box into onTap with no ripple. The
 * view's tag is read as a surface binder and kept in state, so the binder can be detached from the
 * player when the player changes or the viewer leaves. Two disposable effects keyed on the player
 * handle this: one listens for size changes, the other clears the binder.
 */
package app.verticalvideo.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import app.feed.player.VideoSurfaceBinder as ExoPlayerHolder
import app.feed.player.VideoSurfaceView
import app.ratio.aspectRatio

@Composable
fun VerticalVideoViewer(
    modifier: Modifier = Modifier,
    exoPlayer: ExoPlayer,
    defaultAspectRatio: Float,
    onVideoAspectRatioKnown: (Float) -> Unit,
    onTap: () -> Unit,
) {
    val tapSource = remember { MutableInteractionSource() }
    // Keyed on the player, so a new player starts with an empty holder; the update block fills it
    // in once the view exists.
    val holderState = remember(exoPlayer) { mutableStateOf<ExoPlayerHolder?>(null) }

    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(
                interactionSource = tapSource,
                indication = null,
                onClick = onTap,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // A new view is created whenever another player is supplied
        key(exoPlayer) {
            // update runs after the view is created and may run again on later recompositions, so
            // the binding steps can repeat for the same view.
            AndroidView(
                factory = { context -> createPlayerView(defaultAspectRatio, context) },
                modifier = Modifier.fillMaxSize(),
                update = { playerView -> bindPlayerHolder(holderState, exoPlayer, playerView) },
            )
        }
    }

    DisposableEffect(exoPlayer) {
        // The returned object removes the size listener when the player changes or the viewer
        // leaves.
        attachPlayerListener(exoPlayer, onVideoAspectRatioKnown)
    }

    DisposableEffect(exoPlayer) {
        attachPlayerHolder(holderState, exoPlayer)
    }
}

private fun createPlayerView(defaultAspectRatio: Float, context: Context): VideoSurfaceView {
    // factory runs once per key, so a later change to defaultAspectRatio does not reach a view
    // that already exists.
    val surfaceView = VideoSurfaceView(
        context,
        0,
        false,
        true,
        defaultAspectRatio,
    )
    return surfaceView
}

private fun bindPlayerHolder(
    holderState: MutableState<ExoPlayerHolder?>,
    player: ExoPlayer,
    playerView: VideoSurfaceView,
) {
    // Any tag other than a surface binder throws ClassCastException here.
    val holder = playerView.tag as ExoPlayerHolder
    holderState.value = holder
    holder.setResizeMode(0)
    holder.setPlayer(player)
    val binderExoPlayer = holder.setExoPlayer(player)
    // Shutter visibility is touched only when setExoPlayer returns true, and then takes one of two
    // values depending on whether playbackState is 3.
    if (binderExoPlayer) holder.setShutterVisibility(if (player.playbackState == 3) 8 else 0)
}

private fun DisposableEffectScope.attachPlayerListener(
    player: ExoPlayer,
    onVideoAspectRatioKnown: (Float) -> Unit,
): DisposableEffectResult {
    val listener = VideoSizeListener(onVideoAspectRatioKnown)
    // The current size is reported first, because the listener added next only hears about later
    // changes.
    reportVideoSize(player, onVideoAspectRatioKnown)
    player.addListener(listener)
    return PlayerListenerDisposable(player, listener)
}

private fun DisposableEffectScope.attachPlayerHolder(
    holderState: MutableState<ExoPlayerHolder?>,
    player: ExoPlayer,
): DisposableEffectResult {
    return VideoHolderDisposable(holderState, player)
}

private fun reportVideoSize(player: ExoPlayer, onVideoAspectRatioKnown: (Float) -> Unit) {
    // A null ratio reports nothing, leaving the caller's previous value in place.
    val aspectRatio = player.videoSize.aspectRatio()
    if (aspectRatio != null) {
        onVideoAspectRatioKnown(aspectRatio)
    }
}
