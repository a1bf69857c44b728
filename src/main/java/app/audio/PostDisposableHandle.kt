/*
 * Compose disposal hook: disposing it calls viewModel.load with the parentId and key it was built
 * with.
 */
package app.audio

import androidx.compose.runtime.DisposableEffectResult

class PostDisposableHandle(
    private val viewModel: AudioPageViewModel,
    private val parentId: String,
    private val key: String
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.load(parentId, key)
    }
}
