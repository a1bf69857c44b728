/*
 * Compose effect cleanup for a cached player. On dispose it passes the key, the player currently
 * held in playerRef, the cache map and the release function to releasePlayerForKey, and then sets
 * holderState to null.
 */
package app.player3

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer

class CacheEntryDisposable(
    private val key: String,
    private val map: MutableMap<String, ExoPlayer>,
    private val release: (ExoPlayer) -> Unit,
    private val playerRef: State<ExoPlayer?>,
    private val holderState: MutableState<ExoPlayer?>
) : DisposableEffectResult {
    override fun dispose() {
        releasePlayerForKey(key, getPlayerFromState(playerRef), map, release)
        setPlayerState(holderState, null)
    }
}
