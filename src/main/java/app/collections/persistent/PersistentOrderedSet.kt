/*
 * An immutable insertion-ordered set: each element maps to an OrderedEntry holding its predecessor
 * and successor, and first and last hold the end keys. The map answers size and contains, while
 * iteration starts at first and follows successor links. Any change goes through a
 * PersistentOrderedSetBuilder made from this set, which returns a new set on build.
 */
package app.collections.persistent

import at.k_2
import collect.immutable.f_2

internal class PersistentOrderedSet<E>(
    internal val first: Any?,
    internal val last: Any?,
    internal val map: mw.d_2<E, OrderedEntry>,
) : k_2<E>(), f_2<E> {

    override val size: Int
        get() = map.size

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<E> = PersistentOrderedSetIterator(first, map)

    override fun builder(): f_2.a_2<E> = PersistentOrderedSetBuilder(this)

    override fun addAll(elements: Collection<E>): f_2<E> {
        // Empty input returns this set itself, so no builder is made and the set's identity is
        // kept.
        if (elements.isEmpty())
            return this
        return builder()
            .apply { addAll(elements) }
            .build()
    }

    override fun equals(other: Any?): Boolean =
        when {
            other === this -> true
            other !is Set<*> -> false
            size != other.size -> false
            // Only the keys are compared, the links of the entries are ignored
            other is PersistentOrderedSet<*> -> map.u().k(
                other.map.u(),
            ) { thisEntry, otherEntry -> entriesMatch(thisEntry, otherEntry) }

            other is PersistentOrderedSetBuilder<*> -> map.u().k(
                other.mapBuilder.k(),
            ) { thisEntry, otherEntry -> entriesAlwaysMatch(thisEntry, otherEntry) }

            else -> super.equals(other)
        }

    private fun entriesAlwaysMatch(thisEntry: OrderedEntry, otherEntry: OrderedEntry): Boolean =
        true

    private fun entriesMatch(thisEntry: OrderedEntry, otherEntry: OrderedEntry): Boolean =
        true

    override fun hashCode(): Int = super.hashCode()

    companion object {
        private val EMPTY: PersistentOrderedSet<Nothing> = PersistentOrderedSet(pw.c_2.a, pw.c_2.a, mw.d_2.d.a())

        // One shared empty instance serves every element type, since it holds no element the cast
        // could mislabel.
        @Suppress("UNCHECKED_CAST")
        fun <E> getEmpty(): f_2<E> = PersistentOrderedSet.EMPTY as f_2<E>
    }
}
