/*
 * Detects single-press gestures in Compose pointer input. For each gesture, collectAndNotify waits
 * through pollUntilReady for a press in which all pointers went down, consumes that down change
 * and passes its position to onSuccess. It then consumes the matching release.
 */
package app.coroutines2

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.util.fastAll

// Waits for a press event in which every pointer went down and returns its first change.
private suspend fun AwaitPointerEventScope.pollUntilReady(): PointerInputChange {
    while (true) {
        val event = awaitPointerEvent()
        // A press where a pointer was already held (such as a second finger landing) fails fastAll
        // and is skipped.
        if (event.type == PointerEventType.Press && event.changes.fastAll { it.changedToDown() }) {
            return event.changes[0]
        }
    }
}

suspend fun PointerInputScope.collectAndNotify(
    onSuccess: (Offset) -> Unit
) {
    awaitEachGesture {
        val down = pollUntilReady()
        down.consume()
        onSuccess(down.position)
        // A cancelled gesture yields null, so nothing is consumed, but onSuccess has already fired
        // on the press.
        waitForUpOrCancellation()?.consume()
    }
}
