/*
 * Bundles a player with the data source factory and track selector created with it; equality
 * compares all three.
 */
package app.player

import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.TrackSelector

data class ExoPlayerInstance(
  val player: ExoPlayer,
  val sourceFactory: DataSource.Factory,
  val trackSelector: TrackSelector
)
