package app.player2

import android.content.Context
import android.net.Uri
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.r_2
import androidx.media3.common.MediaItem

class PlayerManager(private val context: Context) {
    private var player: ExoPlayer? = null

    /**
     * A null adTag gives an item with only the content URI.
     */
    fun buildMediaItem(contentUrl: String, adTag: String?): MediaItem {
        val mediaItem = MediaItem.c_2().k(Uri.parse(contentUrl))
        adTag?.let { adMediaItem ->
            mediaItem.b(MediaItem.b_2.a_2(Uri.parse(adMediaItem)).c())
        }
        return mediaItem.build()
    }

    /**
     * An existing player is reused as is, and mediaSourceFactory applies only when a new one is
     * built.
     */
    fun getPlayer(mediaSourceFactory: r_2.a_2?): ExoPlayer =
        player ?: createPlayer(context, mediaSourceFactory)

    private fun createPlayer(context: Context, mediaSourceFactory: r_2.a_2?): ExoPlayer {
        val builder: ExoPlayer.Builder
        builder = ExoPlayer.Builder(context)
        if (mediaSourceFactory != null)
            builder.n(mediaSourceFactory)
        player = builder.build()
        return player as ExoPlayer
    }

    /**
     * Clearing the field makes the next getPlayer call build a fresh player.
     */
    fun release() {
        player?.stop()
        player?.release()
        player = null
    }
}
