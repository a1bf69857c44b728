package spacing

import java.io.Serializable

/** Spacing on the four sides of a box, in pixels. */
data class Padding(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0,
) : Serializable {

    /** Side by side sum, as margin, stroke and padding stack up. */
    fun merge(other: Padding): Padding =
        Padding(left + other.left, top + other.top, right + other.right, bottom + other.bottom)

    /** The CSS shorthand order: top, right, bottom, left. */
    override fun toString(): String = "$top $right $bottom $left"

    companion object {
        @JvmField
        val ZERO = Padding()

        fun default(): Padding = ZERO

        fun getDefault(): Padding = ZERO

        fun empty(): Padding = ZERO
    }
}
