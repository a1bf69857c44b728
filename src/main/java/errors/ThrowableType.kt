package errors

/**
 * The kind of an error as analytics reports it: its class's simple name.
 */
fun Throwable.getType(): String = javaClass.simpleName
