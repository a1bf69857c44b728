/*
 * Keeps observers in a copy-on-write list, so each iteration walks a snapshot unaffected by
 * concurrent adds.
 */
package app.util2

import java.util.concurrent.CopyOnWriteArrayList

class ObserverList : Iterable<Any?> {
    private val items = CopyOnWriteArrayList<Any?>()
    /**
     * Accepts null and duplicate entries and always returns true.
     */
    fun add(o: Any?): Boolean = items.add(o)
    override fun iterator(): MutableIterator<Any?> = items.iterator()
}
