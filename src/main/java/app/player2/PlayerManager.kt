/*
 * Builds media items with an optional ad tag and keeps one ExoPlayer per manager, which is created
 * on first request and cleared by release.
 */
package app.player2

import android.content.Context
import android.net.Uri
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.common.MediaItem

class PlayerManager(private val context: Context) {
    private var player: ExoPlayer? = null

    fun buildMediaItem(contentUrl: String, adTag: String?): MediaItem {
        val mediaItem = MediaItem.Builder().setUri(Uri.parse(contentUrl))
        adTag?.let { adMediaItem ->
            mediaItem.setAdsConfiguration(MediaItem.AdsConfiguration.Builder(Uri.parse(adMediaItem)).build())
        }
        return mediaItem.build()
    }

    /**
     * The factory is used only when a new player is built; once player is set, later factories are
     * ignored until release.
     */
    fun getPlayer(mediaSourceFactory: MediaSource.Factory?): ExoPlayer =
        player ?: createPlayer(context, mediaSourceFactory)

    private fun createPlayer(context: Context, mediaSourceFactory: MediaSource.Factory?): ExoPlayer {
        val builder: ExoPlayer.Builder
        builder = ExoPlayer.Builder(context)
        if (mediaSourceFactory != null)
            builder.setMediaSourceFactory(mediaSourceFactory)
        player = builder.build()
        return player as ExoPlayer
    }

    fun release() {
        player?.stop()
        player?.release()
        // Clearing the field lets the next getPlayer call build a fresh player.
        player = null
    }
}
