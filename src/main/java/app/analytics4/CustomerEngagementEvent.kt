/*
 * Holds an event's name and string parameters and renders them as indented text for debug logging.
 */
package app.analytics4

data class CustomerEngagementEvent(
    val name: String,
    val parameters: Map<String, String>,
) {
    fun describe(): String =
        StringBuilder().run {
            appendLine("  Event: $name")
            appendLine("  Parameters:")
            parameters.forEach { (key, value) ->
                val displayValue = if (value.length > 50) {
                    "${value.take(47)}..."
                } else {
                    value
                }
                appendLine("    $key = $displayValue")
            }
            toString()
        }
}
