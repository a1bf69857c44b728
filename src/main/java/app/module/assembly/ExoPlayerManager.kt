/*
 * Keeps one ExoPlayer per RecyclerView in a map: createPlayer builds a player from the view's
 * context and stores it, and releasePlayer releases that player and drops its entry.
 */
package app.module.assembly

import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView

class ExoPlayerManager : MediaEngineSelector {
  private val playersByRecyclerView = mutableMapOf<RecyclerView, ExoPlayer>()

  override fun releasePlayer(recyclerView: RecyclerView) {
    playersByRecyclerView[recyclerView]?.release()
    playersByRecyclerView.remove(recyclerView)
  }

  override fun createPlayer(recyclerView: RecyclerView) {
    val player = ExoPlayer.Builder(recyclerView.context).build()
    playersByRecyclerView[recyclerView] = player
  }
}
