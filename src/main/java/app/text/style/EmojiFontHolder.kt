/*
 * Supplies a Boolean state that turns true once EmojiCompat has loaded its font. The state is
 * built at construction if EmojiCompat is already configured. Otherwise it is built on the first
 * getTypefaceState call after configuration, and until then an uncached empty state is returned.
 */
package app.text.style

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.emoji2.text.EmojiCompat

internal class EmojiFontHolder : TypefaceProvider {
    private var typefaceState: State<Boolean>? =
        if (EmojiCompat.isConfigured()) {
            createTypefaceState()
        } else {
            null
        }

    private fun createTypefaceState(): State<Boolean> {
        val emojiCompat = EmojiCompat.get()
        // If loading already succeeded, a fixed true state is used; otherwise a mutable false
        // state is returned and the init callback flips it.
        return if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            ValueState(true)
        } else {
            val tf: MutableState<Boolean> = mutableStateOf(false)
            emojiCompat.registerInitCallback(FontLoadCallback(tf))
            tf
        }
    }

    private inner class FontLoadCallback(
        private val state: MutableState<Boolean>
    ) : EmojiCompat.InitCallback() {
        override fun onInitialized() {
            state.value = true
            typefaceState = ValueState(true)
        }

        /**
         * On failure only the cached state is replaced; a state already handed out stays false.
         */
        override fun onFailed(throwable: Throwable?) {
            typefaceState = EmptyTypefaceState.get()
        }
    }

    override fun getTypefaceState(): State<Boolean> {
        return typefaceState ?: run {
            if (EmojiCompat.isConfigured()) {
                createTypefaceState().also {
                    typefaceState = it
                }
            } else {
                EmptyTypefaceState.get()
            }
        }
    }
}
