/*
 * Provides fail, which always throws IllegalStateException and so returns Nothing.
 */
package errors

import java.util.concurrent.ConcurrentHashMap

object Errors {

    fun fail(message: String = "should not be called"): Nothing = throw IllegalStateException(message)

    private val cache = ConcurrentHashMap<Any, Any>()
}
