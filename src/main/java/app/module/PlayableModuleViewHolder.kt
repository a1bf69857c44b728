package app.module

import android.view.View

/**
 * Holder of a media module (audio, video) whose playback follows its place in the list: scroll
 * trackers set its visibility ratio and progress, and stop it when it leaves the screen.
 */
abstract class PlayableModuleViewHolder(root: View) : ModuleViewHolder(root) {

    /**
     * Only auto-playable holders are followed by the periodic visibility updater.
     */
    open val isAutoPlayable: Boolean = false

    open fun setRatio(ratio: Float) {}

    open fun isVisible(): Boolean = false

    open fun setProgress(progress: Float) {}

    open fun isPlaying(): Boolean = false

    open fun onStop() {}

    open fun onRecycled() {}
}
