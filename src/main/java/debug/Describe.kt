package debug

/**
 * Short name of a value for log lines: its class's simple name.
 */
fun describe(value: Any): String = value.javaClass.simpleName
