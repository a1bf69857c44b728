/*
 * Supplies key–value context pairs that describe a throwable for logging.
 */
package app.logging2

interface ThrowableContextProvider {

    data class Key(val key: String, val value: Any?)

    fun getContext(throwable: Throwable): List<Key>
}
