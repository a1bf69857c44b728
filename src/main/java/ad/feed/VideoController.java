/*
 * Declares a contract that exposes two StateFlow<Boolean> streams, calls that take strings, and
 * creation, lookup by string and release of ExoPlayer instances.
 */
package ad.feed;

import androidx.media3.exoplayer.ExoPlayer;

import kotlinx.coroutines.flow.StateFlow;

public interface VideoController {
  void setPadding(int p0, int p1, int p2, int p3);

  StateFlow<Boolean> getCurrentState();

  StateFlow<Boolean> getPlaybackState();

  void showError(String p0);

  void showMessage(String p0);

  ExoPlayer createPlayer(String p0);

  ExoPlayer getPlayer(String p0);

  void releasePlayer();
}
