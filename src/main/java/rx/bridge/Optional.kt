/*
 * Wraps a possibly null value in an immutable data class; optionalOf just calls the constructor.
 */
package rx.bridge

data class Optional<out T>(val value: T?)

fun <T> optionalOf(value: T?): Optional<T> = Optional(value)
