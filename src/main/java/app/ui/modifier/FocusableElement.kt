/*
 * A private element that carries an optional interaction source into ViewModelScope nodes. The g()
 * override creates a node with that source, and i() passes it to update(). Equality uses only the
 * source, and a null source hashes to 0.
 */
package app.ui.modifier

import app.renbera.z0_2
import app.events2.l_2

private class FocusableElement(
    private val interactionSource: l_2?,
) : z0_2<ViewModelScope>() {
    override fun g(): ViewModelScope = ViewModelScope(interactionSource)

    override fun i(node: ViewModelScope) = node.update(interactionSource)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusableElement) return false

        if (interactionSource != other.interactionSource) return false

        return true
    }

    override fun hashCode(): Int {
        return interactionSource?.hashCode() ?: 0
    }
}
