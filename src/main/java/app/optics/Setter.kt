/*
 * A single-method interface for changing a focus inside a value; replace and lift are both built
 * from modify.
 */
package app.optics

fun interface Setter {

    fun modify(o: Any?, map: (Any?) -> Any?): Any?

    fun replace(o: Any?, value: Any?): Any? =
        modify(o) { value }

    fun lift(map: (Any?) -> Any?): (Any?) -> Any? = { o -> modify(o) { map(it) } }
}
