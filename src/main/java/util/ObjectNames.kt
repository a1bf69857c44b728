package util

/**
 * Names an object in log lines: its class's simple name.
 */
object ObjectNames {
    fun nameOf(obj: Any): String = obj.javaClass.simpleName
}
