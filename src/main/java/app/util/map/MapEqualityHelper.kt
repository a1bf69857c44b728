package app.util.map

/**
 * Helper class that provide equality tools for immutable [Map].
 * Use when you can't be sure of the implementation used under the interface.
 */
object MapEqualityHelper {

    fun entryMatches(map: Map<*, *>, element: Map.Entry<*, *>): Boolean {
        map[element.key]?.let {
            return it == element.value
        }
        // A null lookup matches only when the key exists and the expected value is null.
        return element.value == null && map.containsKey(element.key)
    }

    fun mapsEqual(thisMap: Map<*, *>, otherMap: Map<*, *>): Boolean {
        // Maps of differing sizes are never equal.
        if (thisMap.size != otherMap.size) return false
        if (otherMap.isEmpty()) return true

        return otherMap.entries.all { entryMatches(thisMap, it) }
    }

    fun mapHashCode(map: Map<*, *>): Int {
        return map.entries.hashCode()
    }

}
