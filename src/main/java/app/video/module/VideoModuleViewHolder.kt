/*
 * Keeps an optional ExoPlayer for a video module row and ties it to the holder's lifecycle:
 * stopping pauses it, and recycling releases it. While the player is null, the safe calls make
 * pausing and releasing do nothing.
 */
package app.video.module

import androidx.media3.exoplayer.ExoPlayer
import app.binding.PlayerScreenBinding
import app.module.assembly.MediaEngineSelector
import app.module.PlayableModuleViewHolder
import app.module.ModuleModel
import ui.border.ContainerStyler

class VideoModuleViewHolder(
    private val mediaEngineSelector: MediaEngineSelector,
    private val binding: PlayerScreenBinding,
    videoVM: StubViewModel,
) : PlayableModuleViewHolder(binding.root) {

    private var playing: Boolean = false
    private var player: ExoPlayer? = null
    private val lifecycleOwner = ContainerStyler()
    private var isActive: Boolean = true

    override fun onStop() = pausePlayer()

    override fun onRecycled() {
        // Clearing the reference after release keeps later onStop calls from touching a released
        // player.
        player?.release()
        player = null
    }

    override fun isPlaying(): Boolean = playing

    fun pausePlayer() {
        player?.pause()
    }

    override fun bind(item: ModuleModel) {
        require(item is VideoModuleModel)

        throw NullPointerException()
    }
}
