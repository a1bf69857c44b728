/*
 * Gives the runtime class's simple name; the property just calls the function.
 */
package app.imageloading

fun Any.simpleNameOf(): String = this::class.java.simpleName

val Any.simpleName: String
    get() = simpleNameOf()
