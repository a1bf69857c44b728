/*
 * Builds ExoPlayer instances, each with its own bandwidth meter and track selector, and returns
 * each one bundled with the shared cache-backed data source factory. A listener on each player
 * reports errors and readiness through the optional eventFilter callback. For some errors, the
 * listener also changes the track selection and prepares the player again from the start.
 */
package app.player

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import logging.Logger
import androidx.media3.exoplayer.DefaultRenderersFactory

class ExoPlayerFactory(
  private val context: Context,
  private val cacheDataSourceFactory: CacheDataSourceFactory
) {

  fun createPlayer(
    eventFilter: ((Boolean) -> Unit)? = null,
    loadControl: DefaultLoadControl = DefaultLoadControl()
  ): ExoPlayerInstance {
    val bufferPool = DefaultBandwidthMeter.Builder(context).build()
    val trackSelector = DefaultTrackSelector(context)
    val player = ExoPlayer.Builder(context)
        .setRenderersFactory(DefaultRenderersFactory(context))
        .setTrackSelector(trackSelector)
        .setLoadControl(loadControl)
        .setBandwidthMeter(bufferPool)
        .build()

    player.addListener(PlayerErrorListener(eventFilter, trackSelector, player))
    return ExoPlayerInstance(player, cacheDataSourceFactory, trackSelector)
  }

  private class PlayerErrorListener(
    private val eventFilter: ((Boolean) -> Unit)?,
    private val trackSelector: DefaultTrackSelector,
    private val player: ExoPlayer
  ) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
      eventFilter?.invoke(true)
      // Only unspecified I/O errors, decoding failures, or errors whose cause message mentions
      // SampleQueueMappingException go on to the retry below. All other errors only trigger
      // eventFilter(true).
      if (error.errorCode != PlaybackException.ERROR_CODE_IO_UNSPECIFIED &&
          error.errorCode != PlaybackException.ERROR_CODE_DECODING_FAILED &&
          error.cause?.message?.contains("SampleQueueMappingException") != true) {
        return
      }
      Logger.e(error, "Unexpected error encountered during audio track playback")
      // Disable the audio renderer and restart playback from the beginning
      val parameters = trackSelector.buildUponParameters()
          .setRendererDisabled(C.TRACK_TYPE_AUDIO, true)
      trackSelector.setParameters(parameters)
      // After an error the player is idle, so prepare is needed before it loads again. The seek
      // that comes first makes playback restart at position zero.
      player.seekTo(0L)
      player.prepare()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
      if (playbackState == Player.STATE_READY) {
        // Sends false once the player reaches ready, for example after the retry above succeeds.
        eventFilter?.invoke(false)
      }
    }
  }
}
