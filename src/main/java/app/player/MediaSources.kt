/*
 * Chooses an HLS or a progressive media source for a URI; both read through the given data source
 * factory.
 */
package app.player

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.MediaSource

object MediaSources {

  fun createMediaSource(uri: Uri, dataSourceFactory: DataSource.Factory): MediaSource {
    // Checks the suffix of the whole URI string, ignoring case. For example, "a/b.M3U8" is treated
    // as HLS and anything else as progressive.
    val isHlsStream = uri.toString().endsWith(".m3u8", true)
    val mediaItem = MediaItem.Builder().setUri(uri).build()
    return if (isHlsStream) {
      HlsMediaSource.Factory(dataSourceFactory)
          .setAllowChunklessPreparation(true)
          .createMediaSource(mediaItem)
    } else {
      ProgressiveMediaSource.Factory(dataSourceFactory)
          .createMediaSource(mediaItem)
    }
  }
}
