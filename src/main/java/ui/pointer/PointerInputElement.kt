/*
 * Compose modifier element that builds a PointerInputNode holding the slop callback, and on later
 * updates swaps the callback into the existing node instead of rebuilding it.
 */
package ui.pointer

import androidx.compose.ui.node.ModifierNodeElement

internal class PointerInputElement(
    private val onHandwritingSlopExceeded: () -> Unit
) : ModifierNodeElement<PointerInputNode>() {

    override fun create(): PointerInputNode {
        return PointerInputNode(onHandwritingSlopExceeded)
    }

    override fun update(node: PointerInputNode) {
        node.setHandler(onHandwritingSlopExceeded)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerInputElement) return false
        // Compares the lambda by identity, so a new lambda instance makes elements unequal and
        // leads Compose to call update.
        return onHandwritingSlopExceeded === other.onHandwritingSlopExceeded
    }

    override fun hashCode(): Int {
        return onHandwritingSlopExceeded.hashCode()
    }
}
