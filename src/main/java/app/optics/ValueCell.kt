/*
 * Holds a mutable value that setter-based updates replace one after another.
 */
package app.optics

internal class ValueCell<A>(private var value: A) : Updatable<A> {
    override fun <B> Setter<A, B>.update(focus: B) {
        value = replace(value, focus)
    }
    fun getValue(): A = value
}
