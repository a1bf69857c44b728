/*
 * Shows one context menu at a time. show stores a session in Compose state and suspends until that
 * session is closed. ContextMenu draws the stored session through the supplied block, and
 * onDismiss closes it, which resumes show and clears the state.
 */
package contextmenu2

import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.channels.Channel
import contextmenu.g_2

class ContextMenuProvider(
    private val contextMenuBlock: @Composable (g_2, ListModuleType, () -> Unit) -> Unit,
) : UserMetaDataContextUseCase {

    private val mutex = MutatorMutex()
    private val menuState = mutableStateOf<MenuSession?>(null)

    override suspend fun show(data: ListModuleType) {
        val session = MenuSession(data)
        // A newer menu request cancels the one currently shown
        mutex.mutate {
            try {
                menuState.value = session
                session.receive()
            } finally {
                menuState.value = null
            }
        }
    }

    @Composable
    fun ContextMenu(onDismiss: () -> Unit) {
        val session = menuState.value ?: return
        contextMenuBlock(session, session.data, onDismiss)
    }

    fun onDismiss() {
        menuState.value?.close()
    }

    private inner class MenuSession(val data: ListModuleType) : g_2 {
        private val channel = Channel<Unit>()

        // Suspends until the session is closed
        suspend fun receive() {
            channel.receive()
        }

        override fun close() {
            // The channel is unbuffered, so trySend delivers only while receive is suspended
            // waiting; otherwise the signal is dropped.
            channel.trySend(Unit)
        }
    }
}
