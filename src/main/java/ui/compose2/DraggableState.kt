/*
 * Implements Draggable by forwarding each dragBy amount to onValueChange and exposing whether a
 * drag is running as observable Compose state. drag runs its block under a MutatorMutex with the
 * given priority, so a new drag of equal or higher priority cancels the running one.
 */
package ui.compose2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.DragScope
import gestures.Draggable
import kotlinx.coroutines.coroutineScope

private class DraggableState(val onValueChange: (Float) -> Unit) : Draggable {

    private val isDraggingState = mutableStateOf(false)

    val isDragging: Boolean get() = isDraggingState.value

    private fun updateDragging(dragging: Boolean) {
        isDraggingState.value = dragging
    }

    private val dragScope: DragScope =
        object : DragScope {
            // Pixels go straight to the callback with no accumulation or clamping.
            override fun dragBy(pixels: Float) = onValueChange(pixels)
        }

    private val mutatorMutex = MutatorMutex()

    override suspend fun drag(dragPriority: MutatePriority, block: suspend DragScope.() -> Unit) {
        coroutineScope {
            // Set and reset inside the mutex, so a drag that is interrupted resets the flag before
            // the drag that interrupted it sets it again.
            mutatorMutex.mutateWith(dragScope, dragPriority) {
                updateDragging(true)
                try {
                    block()
                } finally {
                    updateDragging(false)
                }
            }
        }
    }
}
