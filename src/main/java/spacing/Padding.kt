package spacing

import java.io.Serializable

/**
 * Space on each side of a box, in pixels.
 */
data class Padding(
    val start: Int = 0,
    val top: Int = 0,
    val end: Int = 0,
    val bottom: Int = 0
) : Serializable {

    /**
     * Adds the other box's space side by side, as when a margin, a padding and a stroke stack up.
     */
    fun merge(other: Padding) = Padding(
        start + other.start,
        top + other.top,
        end + other.end,
        bottom + other.bottom
    )

    companion object {
        private val none = Padding()

        /**
         * No space on any side.
         */
        fun getDefault() = none

        fun default() = none
    }
}
