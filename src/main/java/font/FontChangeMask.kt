/*
 * Bit flags for which font properties change: Weight is bit 0, Style is bit 1, and All sets the
 * low 16 bits so both checks pass.
 */
package font

@JvmInline
value class FontChangeMask private constructor(val value: Int) {

    companion object {

        val None: FontChangeMask = FontChangeMask(0)

        val Weight: FontChangeMask = FontChangeMask(1 shl 0)

        val Style: FontChangeMask = FontChangeMask(1 shl 1)

        val All: FontChangeMask = FontChangeMask(0xffff)
    }

    fun hasWeight(): Boolean = (value and Weight.value) != 0

    fun hasStyle(): Boolean = (value and Style.value) != 0

    override fun toString(): String {
        // Names only exact matches of the four constants.
        return when (value) {
            None.value -> "None"
            Weight.value -> "Weight"
            Style.value -> "Style"
            All.value -> "All"

            else -> "Invalid"
        }
    }
}
