package app.feed.player

import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import androidx.media3.exoplayer.ExoPlayer

/**
 * Points a player's video output at a SurfaceView or TextureView, and takes it off again. Other
 * views are left alone.
 */
internal object PlayerViewAttacher {

    fun attachView(player: ExoPlayer, view: View) {
        when (view) {
            is SurfaceView -> player.setVideoSurfaceView(view)
            is TextureView -> player.setVideoTextureView(view)
        }
    }

    fun detachView(player: ExoPlayer, view: View) {
        when (view) {
            is SurfaceView -> player.clearVideoSurfaceView(view)
            is TextureView -> player.clearVideoTextureView(view)
        }
    }
}
