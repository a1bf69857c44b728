/*
 * A mutable iterator over a builder that walks from its first key along successor links and can
 * remove the element it last returned. It saves mapBuilder.i() at the start and after each of its
 * own removals, and next throws ConcurrentModificationException when the builder's current value
 * differs.
 */
package app.collections.persistent

import java.util.ConcurrentModificationException

@Suppress("UNCHECKED_CAST")
internal class PersistentOrderedSetBuilderIterator<E>(
    private val builder: PersistentOrderedSetBuilder<E>,
) : PersistentOrderedSetIterator<E>(
    nextKey = builder.first,
    map = builder.mapBuilder,
), MutableIterator<E> {
    private var lastReturned: E? = null
    private var canRemove = false
    private var modCount = builder.mapBuilder.i()

    private fun checkForComodification() {
        if (modCount != builder.mapBuilder.i())
            throw ConcurrentModificationException()
    }

    private fun checkCanRemove() {
        if (!canRemove)
            throw IllegalStateException()
    }

    override fun next(): E {
        checkForComodification()
        return super.next().also { result ->
            lastReturned = result
            canRemove = true
        }
    }

    override fun remove() {
        checkCanRemove()
        builder.remove(lastReturned)
        lastReturned = null
        canRemove = false
        modCount = builder.mapBuilder.i()
        // Removal shrinks the size by one, so index drops too to keep hasNext correct: with three
        // elements, after one next and a remove, index is 0 of 2.
        index--
    }
}
