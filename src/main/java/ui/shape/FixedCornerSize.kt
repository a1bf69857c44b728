/*
 * A corner size that ignores the shape's size and always resolves to one fixed Dp, converted at
 * the given density.
 */
package ui.shape

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

private class FixedCornerSize(private val size: Dp) : CornerSize {
    override fun toPx(shapeSize: Long, density: Density): Float = with(density) { size.toPx() }

    /**
     * Equality and the hash depend only on size, so instances holding equal Dp compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedCornerSize) return false
        if (size != other.size) return false
        return true
    }

    override fun hashCode(): Int = size.hashCode()

    override fun toString(): String = "CornerSize(size = ${size.value}.dp)"
}
