package ads

/**
 * The app context that ad creatives receive with their metric contexts: its schema and its data.
 */
interface BriveLinContextService {
    fun getScope(): Pair<*, *>
}
