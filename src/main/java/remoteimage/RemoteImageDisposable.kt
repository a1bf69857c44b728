/*
 * Undoes one image load when its Compose effect is disposed, resetting the shared state and
 * clearing the Glide request.
 */
package remoteimage

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class RemoteImageDisposable(
    private val target: RemoteImageTarget,
    private val state: MutableState<RemoteImageState>
) : DisposableEffectResult {
    override fun dispose() {
        state.value = RemoteImageState.Loading
        target.request?.clear()
    }
}
