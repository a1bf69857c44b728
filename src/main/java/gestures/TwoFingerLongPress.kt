package gestures

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Calls onLongPress when two fingers stay down together for two seconds, as the ad views' touch
 * listener does; lifting one before cancels it.
 */
suspend fun PointerInputScope.detectTwoFingerLongPress(onLongPress: () -> Unit) {
    awaitEachGesture {
        awaitFirstDown(requireUnconsumed = false)
        var event = awaitPointerEvent()
        while (event.changes.count { it.pressed } < 2) {
            if (event.changes.none { it.pressed }) return@awaitEachGesture
            event = awaitPointerEvent()
        }
        val released = withTimeoutOrNull(2_000L) {
            while (awaitPointerEvent().changes.count { it.pressed } >= 2) Unit
        }
        if (released == null) onLongPress()
    }
}
