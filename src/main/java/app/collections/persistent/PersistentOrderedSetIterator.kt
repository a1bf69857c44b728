/*
 * Walks an ordered set from a start key along successor links. hasNext compares the count of
 * returned elements in index with the map size, so the walk stops after size steps rather than at
 * a missing link.
 */
package app.collections.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal open class PersistentOrderedSetIterator<E>(
    private var nextKey: Any?,
    private val map: Map<E, OrderedEntry>,
) : Iterator<E> {

    var index: Int = 0

    private fun checkHasNext() {
        if (!hasNext())
            throw NoSuchElementException()
    }

    override fun hasNext(): Boolean = index < map.size

    @Suppress("UNCHECKED_CAST")
    override fun next(): E {
        checkHasNext()
        // Returns the current key and moves nextKey to its successor. A key with no entry in the
        // map, as when its hash code changed after insertion, raises
        // ConcurrentModificationException.
        return nextKey.also { result ->
            index++
            val links = map[result as E]
                ?: throw ConcurrentModificationException(
                    buildString {
                        append("Hash code of an element (")
                        append(result)
                        append(") has changed after it was added to the persistent set.")
                    },
                )
            nextKey = links.successor
        } as E
    }
}
