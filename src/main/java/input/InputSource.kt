/*
 * An inline Int wrapper for the input source; codes 1 and 2 have names, and any other value prints
 * as Error.
 */
package input

@JvmInline
internal value class InputSource(val value: Int) {

    override fun toString(): String {
        return when (this) {
            touch -> "Touch"
            keyboard -> "Keyboard"
            else -> "Error"
        }
    }

    companion object {
        val touch = InputSource(1)
        val keyboard = InputSource(2)
    }
}
