/*
 * Builds a centered vertical column holding mute, play/pause and optional share icon buttons for
 * one video. VerticalVideoControls reads spacing from defaultDimensionsProvider and turns the
 * single isDisabled flag into the enabled state of every button. It passes each private wrapper
 * the same videoUrl plus that button's own String callback. The wrappers keep no state: they pick
 * an icon from the flags they are given and forward everything to VerticalVideoButton, so the
 * caller must pass updated flags for the icons to change.
 */
package app.verticalvideo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import app.player3.defaultDimensionsProvider

@Composable
private fun MuteButton(
    modifier: Modifier = Modifier,
    videoUrl: String,
    isMuted: Boolean,
    isEnabled: Boolean = true,
    onClick: (String) -> Unit,
) {
    // The icon follows isMuted on each recomposition; clicking alone does not swap it unless the
    // caller flips isMuted in response to onClick.
    val iconVector = if (isMuted) {
        Icons.AutoMirrored.Filled.VolumeOff
    } else {
        Icons.AutoMirrored.Filled.VolumeUp
    }
    VerticalVideoButton(
        modifier = modifier,
        videoUrl = videoUrl,
        imageVector = iconVector,
        enabled = isEnabled,
        onClick = onClick,
    )
}

@Composable
private fun PauseButton(
    modifier: Modifier = Modifier,
    videoUrl: String,
    isPlaying: Boolean,
    isEnabled: Boolean = true,
    onClick: (String) -> Unit,
) {
    // PlayArrow is shown while isPlaying is true and Pause while it is false; as with mute, the
    // icon changes only when the caller passes a new isPlaying.
    val iconVector = if (isPlaying) {
        Icons.Filled.PlayArrow
    } else {
        Icons.Filled.Pause
    }
    VerticalVideoButton(
        modifier = modifier,
        videoUrl = videoUrl,
        imageVector = iconVector,
        enabled = isEnabled,
        onClick = onClick,
    )
}

@Composable
private fun ShareButton(
    modifier: Modifier = Modifier,
    videoUrl: String,
    isEnabled: Boolean = true,
    onClick: (String) -> Unit,
) {
    VerticalVideoButton(
        modifier = modifier,
        videoUrl = videoUrl,
        imageVector = Icons.Filled.Share,
        enabled = isEnabled,
        onClick = onClick,
    )
}

@Composable
fun VerticalVideoControls(
    modifier: Modifier = Modifier,
    videoUrl: String,
    isMuted: Boolean,
    isPlaying: Boolean,
    isDisabled: Boolean,
    showShare: Boolean,
    onMuteClick: (String) -> Unit,
    onPauseClick: (String) -> Unit,
    onShareClick: (String) -> Unit,
) {
    // Spacing comes from the provider's current value, so the gaps between buttons follow whatever
    // dimensions are in scope here.
    val dimensions = defaultDimensionsProvider.current

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Mute Button
        MuteButton(
            videoUrl = videoUrl,
            isMuted = isMuted,
            isEnabled = !isDisabled,
            onClick = onMuteClick,
        )
        Spacer(modifier = Modifier.height(dimensions.videoButtonSpacing))

        // Pause Button
        PauseButton(
            videoUrl = videoUrl,
            isPlaying = isPlaying,
            isEnabled = !isDisabled,
            onClick = onPauseClick,
        )

        // Share Button
        if (showShare) {
            // The spacer sits inside the branch so that with showShare false no trailing gap is
            // left below the pause button.
            Spacer(modifier = Modifier.height(dimensions.videoButtonSpacing))
            ShareButton(
                videoUrl = videoUrl,
                isEnabled = !isDisabled,
                onClick = onShareClick,
            )
        }
    }
}
