package admin.composable

/** Content type of each list item: the items carry none. */
class EnvironmentIndexLookup(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        // Indexing still throws for an out-of-range position, though the result is discarded.
        items[i]
        return null
    }
}
