/*
 * Holds a border width, brush and shape for FullscreenEvents nodes. The g() override builds a new
 * node from the three values, and i() writes them onto an existing node. equals and hashCode cover
 * the same three values, so elements with equal width, brush and shape compare equal.
 */
package app.ui.modifier

import app.renbera.z0_2
import easing.g1_2
import easing.k3_2
import androidx.compose.ui.unit.Dp

class BorderModifierElement(
    private val width: Dp,
    private val brush: g1_2,
    private val shape: k3_2,
) : z0_2<FullscreenEvents>() {
    override fun g(): FullscreenEvents = FullscreenEvents(
        width = width,
        brush = brush,
        shape = shape,
    )

    /**
     * All three node fields are overwritten, so the node matches this element whatever it held
     * before.
     */
    override fun i(node: FullscreenEvents) {
        node.width = width
        node.brush = brush
        node.shape = shape
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderModifierElement) return false
        if (width != other.width) return false
        if (brush != other.brush) return false
        if (shape != other.shape) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + brush.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun toString(): String {
        return "BorderModifierNodeElement(" +
                "width=$width, " +
                "brush=$brush, " +
                "shape=$shape" +
                ")"
    }
}
