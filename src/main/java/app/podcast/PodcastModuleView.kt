/*
 * Draws a podcast module from a PodcastAudioViewModel: the cover always, and the player row only
 * when the module model has audio. Whether there is audio also chooses the vertical padding and
 * the cover height. The player row collects two flows from the view model: the playback state
 * chooses which view to show, and the ui state supplies times and progress. The view model's
 * methods are passed down as the row's actions.
 */
package app.podcast

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.audio.model.PlaybackState
import app.audio.model.PodcastAudioViewModel
import coil.compose.AsyncImage

/**
 * The podcast module: its cover, then, when the module has audio, the player in the state the
 * view model reports (not started or stopped, playing, stopped part way, listened to the end).
 */
@Composable
fun PodcastModuleView(viewModel: PodcastAudioViewModel, modifier: Modifier = Modifier) {
    val dimens = defaultPodcastDimensions.current
    val model = viewModel.podcastModuleModel
    // Audio presence chooses between two sets of dimensions; the padding and the cover height
    // below both depend on it.
    val hasAudio = model.audio != null
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = if (hasAudio) dimens.moduleWithAudioVerticalPadding else dimens.moduleWithoutAudioVerticalPadding)
    ) {
        AsyncImage(
            model = model.photo.url,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(if (hasAudio) dimens.coverImageHeight else dimens.coverImageWithoutAudioHeight),
            contentScale = ContentScale.Crop
        )
        if (hasAudio) {
            Spacer(modifier = Modifier.height(dimens.moduleSpacerHeight))
            PodcastPlayer(
                viewModel,
                Modifier
                    .fillMaxWidth()
                    .height(dimens.playerRowHeight)
                    .padding(horizontal = dimens.modulePlayerHorizontalPadding)
            )
        }
    }
}

@Composable
private fun PodcastPlayer(viewModel: PodcastAudioViewModel, modifier: Modifier) {
    // playbackState2 only chooses the view; uiState supplies the duration, progress and remaining
    // time.
    val playbackState by viewModel.playbackState2.collectAsState()
    val playerState by viewModel.uiState.collectAsState()
    // Formatted on every recomposition; both the playing view and the initial view use it.
    val duration = viewModel.formatTime(playerState.duration)
    // Playing and Restart have their own views; every other state falls through to the initial
    // view, where hasCover is true only for Completed.
    when (playbackState) {
        PlaybackState.Playing -> PodcastPlayingView(
            playerState = playerState,
            pause = viewModel::onPause,
            seekBack = viewModel::rewind,
            seekForward = viewModel::fastForward,
            seekTo = viewModel::seekTo,
            durationFormatted = duration,
            modifier = modifier
        )
        // Restart shows how far the listener got and the time left; its action is the same onPlay
        // the initial view uses.
        PlaybackState.Restart -> PodcastRestartView(
            progress = playerState.progress,
            timeRemaining = viewModel.formatTime(playerState.remainingTime),
            restart = viewModel::onPlay,
            modifier = modifier
        )
        // Listened to the end: the duration with the check mark.
        else -> PodcastModuleInitialAudioView(
            hasCover = playbackState is PlaybackState.Completed,
            actionPlay = viewModel::onPlay,
            duration = duration,
            modifier = modifier
        )
    }
}
