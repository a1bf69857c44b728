/*
 * Detects a stylus or eraser stroke that moves past the handwriting slop before a long press or
 * deep press, then takes focus, calls the handler and consumes the rest of that stroke. A
 * delegated suspending pointer node runs runSuspend once per gesture, and this node forwards
 * pointer events and cancellation to it. Focus events keep the focused flag current, which picks
 * the event pass.
 */
package ui.pointer

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.isDeepPress
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusRequesterModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.requestFocus
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputModifierNode
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.input.pointer.TouchBoundsExpansion
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.unit.IntSize

internal open class PointerInputNode(
    private var handler: () -> Unit,
) : DelegatingNode(), PointerInputModifierNode, FocusEventModifierNode, FocusRequesterModifierNode {
    /**
     * Registered through delegate() so it is attached with this node; it receives events only
     * through the forwarding methods below.
     */
    private val delegate = delegate(
        SuspendingPointerInputModifierNode {
            awaitEachGesture {
                runSuspend()
            }
        },
    )
    /**
     * Set only by onFocusEvent; read at each stylus down to choose the pass and to skip a needless
     * focus request.
     */
    private var focused: Boolean = false

    fun getHandler() = handler

    fun setHandler(newHandler: () -> Unit) {
        handler = newHandler
    }

    override fun onFocusEvent(focusState: FocusState) {
        focused = focusState.isFocused
    }

    /**
     * Converted with the current density on every read, so requireDensity needs the node to be
     * attached.
     */
    override val touchBoundsExpansion: TouchBoundsExpansion
        get() = handwritingBoundsExpansion.toTouchBoundsExpansion(requireDensity())

    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize,
    ) {
        delegate.onPointerEvent(pointerEvent, pass, bounds)
    }

    override fun onCancelPointerInput() {
        delegate.onCancelPointerInput()
    }

    private suspend fun AwaitPointerEventScope.runSuspend() {
        // The Initial pass sees the down before children; a non-stylus, non-eraser down ends the
        // gesture with nothing consumed.
        val down = awaitFirstDown(pass = PointerEventPass.Initial)
        if (down.type == PointerType.Stylus || down.type == PointerType.Eraser) {
            // Example: with size 100x50, a down at (100, 10) is outside because the right and
            // bottom edges are exclusive.
            val inBounds = down.position.x >= 0 &&
                    down.position.x < size.width &&
                    down.position.y >= 0 &&
                    down.position.y < size.height
            // Listen before the children only when focused or when the stylus went down inside the bounds
            val eventPass = if (focused || inBounds) {
                PointerEventPass.Initial
            } else {
                PointerEventPass.Main
            }
            while (true) {
                val pointerEvent = awaitPointerEvent(eventPass)
                val change = pointerEvent.changes.firstOrNull {
                    !it.isConsumed && it.id == down.id && it.pressed
                }
                // Gives up if the pointer lifted or was consumed elsewhere, the long-press timeout
                // passed since the down, or the press became a deep press.
                if (change == null ||
                    change.uptimeMillis - down.uptimeMillis >= viewConfiguration.longPressTimeoutMillis ||
                    isDeepPress(pointerEvent)
                ) {
                    return
                }
                // Example: a down at (0,0) and a change at (3,4) give distance 5, which triggers
                // only if the slop is below 5.
                if ((change.position - down.position).getDistance() > viewConfiguration.handwritingSlop) {
                    if (!focused) this@PointerInputNode.requestFocus()
                    handler()
                    change.consume()
                    break
                }
            }
            // Consume the rest of the stroke
            var event = awaitPointerEvent(PointerEventPass.Initial)
            while (true) {
                val currentChange = event.changes.firstOrNull {
                    !it.isConsumed && it.id == down.id && it.pressed
                }
                if (currentChange != null) {
                    currentChange.consume()
                    event = awaitPointerEvent(PointerEventPass.Initial)
                } else {
                    break
                }
            }
        }
    }
}
