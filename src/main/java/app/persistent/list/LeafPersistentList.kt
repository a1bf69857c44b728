/*
 * Holds a whole persistent list in one array of at most MAX_BUFFER_SIZE elements. Reads index
 * straight into that array. Appends that still fit produce a new, longer copy, and larger appends
 * go through a PersistentListBuilder that starts from this buffer with no trie root.
 */
package app.persistent.list

import app.util.map.Ensures
import app.util.map.IndexChecks

/**
 * A persistent list whose elements are all held in a single buffer.
 */
internal class LeafPersistentList<E>(private val buffer: Array<Any?>) : BasePersistentList<E>(), kw.c_2<E> {

    companion object {

        /**
         * One shared instance serves every element type; it holds no elements, so the unchecked
         * cast in getEmpty never reads one.
         */
        private val EMPTY = LeafPersistentList<Nothing>(emptyArray())

        fun <T> getEmpty(): LeafPersistentList<T> {
            return EMPTY as LeafPersistentList<T>
        }
    }

    init {
        Ensures.ensure(buffer.size <= MAX_BUFFER_SIZE)
    }

    override val size: Int
        get() = buffer.size

    override fun addAll(elements: Collection<E>): kw.e_2<E> {
        // Adding nothing returns this same instance rather than a copy.
        if (elements.isEmpty()) return this
        @Suppress("UNCHECKED_CAST")
        return if (size + elements.size <= MAX_BUFFER_SIZE) {
            // The copy is padded with nulls up to the new length and then filled from the old size
            // onward: size 3 plus 2 elements gives a 5-slot buffer written at 3 and 4.
            val newBuffer = buffer.copyOf(size + elements.size)
            var i = size
            for (element in elements) {
                newBuffer[i++] = element
            }
            LeafPersistentList(newBuffer)
        } else {
            // Past the buffer limit the builder reorganises the elements into its trie.
            builder().apply {
                addAll(elements)
            }.build()
        }
    }

    override fun builder(): kw.e_2.a_2<E> {
        @Suppress("UNCHECKED_CAST")
        return PersistentListBuilder(this, root = null, buffer, 0)
    }

    override fun get(index: Int): E {
        IndexChecks.checkElementIndex(index, size)

        @Suppress("UNCHECKED_CAST")
        return buffer[index] as E
    }

    override fun indexOf(element: E): Int {
        // Matching uses equals, and -1 means the element is absent.
        return buffer.indexOf(element)
    }

    override fun lastIndexOf(element: E): Int {
        return buffer.lastIndexOf(element)
    }

    override fun listIterator(index: Int): ListIterator<E> {
        // Position index may equal size, which starts the iterator at the end.
        IndexChecks.checkPositionIndex(index, size)

        @Suppress("UNCHECKED_CAST")
        return ArrayIterator(buffer, index, size)
    }
}
