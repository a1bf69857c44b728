/*
 * Wraps an integer style code with two named values, Normal (0) and Italic (1); any other value
 * prints Invalid.
 */
package font

@JvmInline
value class FontStyle private constructor(val value: Int) {

    companion object {

        val Normal: FontStyle = FontStyle(0)

        val Italic: FontStyle = FontStyle(1)
    }

    override fun toString(): String {
        return when (this) {
            Normal -> "Normal"
            Italic -> "Italic"
            else -> "Invalid"
        }
    }
}
