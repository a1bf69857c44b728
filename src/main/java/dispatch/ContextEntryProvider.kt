package dispatch

/**
 * Supplies the app context entry (schema key and attributes) that analytics events carry.
 */
interface ContextEntryProvider {
    fun createAppContextEntry(): Pair<String, Map<String, String?>>
}
