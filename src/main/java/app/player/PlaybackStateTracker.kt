/*
 * Maps ExoPlayer callbacks onto a smaller PlaybackState set and tells registered listeners about
 * each change. Attaching a player syncs the state right away. Detaching resets the state to
 * NOT_STARTED and removes every listener.
 */
package app.player

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import logging.Logger

class PlaybackStateTracker : Player.Listener {
  private var player: ExoPlayer? = null
  var state = PlaybackState.NOT_STARTED
    /**
     * Listeners hear only real changes and receive both the old and the new state; assigning the
     * current value again notifies no one.
     */
    private set(state) {
      if (state != field) {
        val lastState = field
        field = state
        for (i in listeners.indices) {
          listeners[i].onStateChanged(lastState, state)
        }
      }
    }
  private val listeners = ArrayList<StateListener>()

  fun startLoading() {
    state = PlaybackState.LOADING
  }

  override fun onPlaybackStateChanged(playbackState: Int) {
    when (playbackState) {
      Player.STATE_BUFFERING -> state = PlaybackState.LOADING

      Player.STATE_READY -> {
        state = when {
          player?.playWhenReady == true -> PlaybackState.PLAYING
          else -> PlaybackState.PAUSED
        }
      }

      Player.STATE_ENDED -> state = PlaybackState.ENDED

      // An idle state that follows an error keeps NO_CONNECTION, so listeners still see the
      // failure. Any other idle state means NOT_STARTED.
      Player.STATE_IDLE -> when (state) {
        PlaybackState.NO_CONNECTION -> {
          // We received an error at some point, and then pretty quickly, the state went back to
          // idle.
        }

        else -> state = PlaybackState.NOT_STARTED
      }
    }
  }

  override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    // PLAYING requires both playWhenReady and a ready player. While the player is buffering with
    // playWhenReady true, this method still sets PAUSED.
    if (!playWhenReady || player?.playbackState != Player.STATE_READY) {
      state = PlaybackState.PAUSED
    } else {
      state = PlaybackState.PLAYING
    }
  }

  override fun onPlayerError(error: PlaybackException) {
    Logger.w(error, "Media playback error")
    state = PlaybackState.NO_CONNECTION
  }

  fun attachPlayer(exoPlayer: ExoPlayer) {
    if (player != exoPlayer) {
      // Switching to a different player detaches the old one first, which also clears the
      // listeners and resets the state.
      player?.let { detachPlayer() }
    }
    player = exoPlayer
    exoPlayer.addListener(this)
    // Replays the player's current flags so the state matches a player that was already ready or
    // playing.
    onPlayWhenReadyChanged(exoPlayer.playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
    onPlaybackStateChanged(exoPlayer.playbackState)
  }

  fun detachPlayer() {
    // The state is reset before the listeners are cleared, so existing listeners still hear the
    // change to NOT_STARTED.
    state = PlaybackState.NOT_STARTED
    listeners.clear()
    player?.removeListener(this)
  }

  enum class PlaybackState {
    NOT_STARTED, LOADING, PLAYING, PAUSED, NO_CONNECTION, ENDED;

    val isLoadingOrPlaying: Boolean
      get() {
        return this == LOADING || this == PLAYING
      }
  }

  fun interface StateListener {
    fun onStateChanged(oldState: PlaybackState, newState: PlaybackState)
  }

  fun addListener(listener: StateListener) {
    if (!listeners.contains(listener)) {
      listeners += listener
      // Gives a new listener the current state at once, with the same value as old and new; a
      // listener already present is ignored.
      listener.onStateChanged(state, state)
    }
  }
}
