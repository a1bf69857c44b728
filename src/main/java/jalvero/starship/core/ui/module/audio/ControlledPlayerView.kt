/*
 * Reports playback progress as a whole percentage, listening to whichever player is attached and
 * keeping the last percentage once the player is cleared.
 */
package jalvero.starship.core.ui.module.audio

import android.content.Context
import android.util.AttributeSet

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

import kotlin.math.roundToInt

class ControlledPlayerView(context: Context, attrs: AttributeSet?) : PlayerView(context, attrs), Player.Listener {
    // Progress kept from the previous player once it has been detached.
    private var lastProgressPercentage: Int? = null

    val progressPercentage: Int
        get() = player?.percentageOf ?: lastProgressPercentage ?: 0

    private val Player.percentageOf: Int
        get() = ((j() * 100f) / duration).roundToInt()

    override fun setPlayer(player: Player?) {
        if (player == null) {
            // Read before super.setPlayer replaces this.player.
            lastProgressPercentage = this.player?.percentageOf
        }
        // Unregisters from the old player before switching.
        this.player?.removeListener(this)
        super.setPlayer(player)
        player?.addListener(this)
    }

    // Intentionally a no-op.
    override fun w0() {}
}
