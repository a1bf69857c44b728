/*
 * Detects a two-finger long press: once exactly two pointers are down, it waits up to timeout
 * milliseconds for that count to change. If the count is still two when the time runs out, it
 * calls onLongPress.
 */
package app.style2

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.awaitLongPress(
    timeout: Long = 2000L,
    onLongPress: () -> Unit
) {
    coroutineScope {
        // Set once the callback has fired; cleared when fewer than two pointers are pressed
        var handled = false
        while (isActive) {
            val state = this@awaitLongPress.awaitPointerEventScope { awaitPointerEvent() }
            val count = state.changes.count { it.pressed }
            if (count == 2 && !handled) {
                // The result is Unit when the pressed count leaves two before the timeout ends,
                // and null when it is still two after the timeout, which with the default is 2000
                // ms.
                val lifted = withTimeoutOrNull(timeout) {
                    this@awaitLongPress.awaitPointerEventScope {
                        while (awaitPointerEvent().changes.count { it.pressed } == 2) { }
                    }
                }
                if (lifted == null) {
                    onLongPress()
                    handled = true
                }
            }
            // Resetting only below two pointers stops the callback from firing again while both
            // fingers stay down.
            if (count < 2) handled = false
        }
    }
}
