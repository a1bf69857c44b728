/*
 * A mutable editor for PersistentOrderedSet that keeps the doubly linked order inside mapBuilder
 * and tracks the first and last keys. The field set holds the set this builder started from or
 * last built. Every change to content sets it to null, so build can hand back that same set when
 * nothing changed and otherwise makes a new one. Iterators read first and mapBuilder directly.
 */
package app.collections.persistent

import at.j_2
import collect.immutable.f_2

@Suppress("UNCHECKED_CAST")
internal class PersistentOrderedSetBuilder<E> internal constructor(
    set: PersistentOrderedSet<E>,
) : j_2<E>(), f_2.a_2<E> {
    private var set: PersistentOrderedSet<E>? = set
    internal var first: Any? = set.first
        private set
    internal var last: Any? = set.last
        private set
    internal val mapBuilder = set.map.r()

    override fun add(element: E): Boolean {
        // A duplicate leaves the order, the ends and the cached set untouched.
        if (mapBuilder.containsKey(element))
            return false

        set = null

        when (isEmpty()) {
            true -> {
                first = element
                mapBuilder[element] = OrderedEntry()
            }

            false -> mapBuilder.let { b ->
                b[last as E] = b[last as E]!!.withSuccessor(element)
                b[element] = OrderedEntry(last)
            }
        }

        last = element

        return true
    }

    override fun remove(element: E): Boolean {
        val links = mapBuilder.remove(element) ?: return false

        set = null

        // Unlinks the removed element by joining its neighbours: removing b from a, b, c points a
        // to c and c back to a; removing a moves first to b, and removing c moves last to b.
        when {
            links.hasPredecessor -> mapBuilder.let { b ->
                b[links.predecessor as E] = b[links.predecessor as E]!!.withSuccessor(links.successor)
            }

            else -> first = links.successor
        }

        when {
            links.hasSuccessor -> mapBuilder.let { b ->
                b[links.successor as E] = b[links.successor as E]!!.withPredecessor(links.predecessor)
            }

            else -> last = links.predecessor
        }

        return true
    }

    override val size: Int
        get() = mapBuilder.size

    override fun contains(element: E): Boolean = mapBuilder.containsKey(element)

    override fun iterator(): MutableIterator<E> = PersistentOrderedSetBuilderIterator(this)

    override fun clear() {
        // The cached set is dropped only when something is removed, so clearing an empty builder
        // still lets build return the same set.
        if (!mapBuilder.isEmpty())
            set = null
        mapBuilder.clear()
        first = pw.c_2.a
        last = pw.c_2.a
    }

    override fun build(): f_2<E> {
        val set = this.set
        // An unchanged builder returns the cached set. Otherwise the new set is cached, so a
        // second build with no changes in between returns the same object.
        if (set != null) {
            pw.a_2.a(mapBuilder.h() != null)
            pw.a_2.a(first === set.first)
            pw.a_2.a(last === set.last)
            return set
        }
        pw.a_2.a(mapBuilder.h() == null)
        return PersistentOrderedSet(first, last, mapBuilder.f()).also { this.set = it }
    }

    override fun equals(other: Any?): Boolean =
        when {
            other === this -> true
            other !is Set<*> -> false
            size != other.size -> false
            // Only the keys are compared, the links of the entries are ignored
            other is PersistentOrderedSet<*> -> mapBuilder.k().k(
                other.map.u(),
            ) { thisEntry, otherEntry -> entriesMatch(thisEntry, otherEntry) }

            other is PersistentOrderedSetBuilder<*> -> mapBuilder.k().k(
                other.mapBuilder.k(),
            ) { thisEntry, otherEntry -> entriesAlwaysMatch(thisEntry, otherEntry) }

            else -> super.equals(other)
        }

    private fun entriesAlwaysMatch(thisEntry: OrderedEntry, otherEntry: OrderedEntry): Boolean =
        true

    private fun entriesMatch(
        thisEntry: OrderedEntry,
        otherEntry: OrderedEntry,
    ): Boolean =
        true

    override fun hashCode(): Int = super.hashCode()
}
