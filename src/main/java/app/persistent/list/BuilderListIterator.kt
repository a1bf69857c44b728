/*
 * Iterates over a PersistentListBuilder's elements and edits the builder through it, splitting
 * each index between the builder's trie and its tail array. Reads from the front part go through a
 * reusable TrieIterator, and reads past it go straight to builder.tail. Every operation first
 * compares its own modCount with the builder's. Each add or remove re-syncs size, modCount and the
 * trie iterator with the builder, and forgets the last returned index, so remove or set must
 * follow a fresh next or previous.
 */
package app.persistent.list

import java.util.ConcurrentModificationException

/**
 * Iterator abstraction for [PersistentListBuilder].
 */
internal class BuilderListIterator<E>(private val builder: PersistentListBuilder<E>, index: Int) : BaseListIterator<E>(index, builder.size), MutableListIterator<E> {

    /**
     * Null when the builder has no root, in which case every element is read from the tail.
     */
    private var trieIterator: TrieIterator<E>? = null

    /** Builder's modification count, used for detecting concurrent changes. */
    private var modCount = builder.modCount

    /** Index of the element last returned by [next] or [previous], or -1 when there is none. */
    private var lastIteratedIndex: Int = -1

    /**
     * The trie iterator must point at the builder's root before the first next or previous.
     */
    init {
        updateIterator()
    }

    /**
     * Checks that no changes has been made to builder underlying [builder].
     */
    private fun checkForComodification() {
        if (modCount != builder.modCount) {
            throw ConcurrentModificationException()
        }
    }

    private fun checkCanRemove() {
        // Holds -1 before any next or previous and after add or remove, so remove and set are
        // refused then.
        if (lastIteratedIndex == -1) {
            throw IllegalStateException()
        }
    }

    /*
    * After a structural change of the underlying [builder], re-syncs size and modification count and updates current [trieIterator].
    */
    private fun resetAfterModification() {
        this.size = builder.size
        modCount = builder.modCount
        lastIteratedIndex = -1
        updateIterator()
    }

    /** Points [trieIterator] at the builder's root, or clears it when the builder has no root. */
    private fun updateIterator() {
        val builderTree = builder.root
        if (builderTree == null) {
            this.trieIterator = null
            return
        }
        val iterator = this.trieIterator
        // rootSize(size) is the count of leading elements read from the trie; indices from it
        // onward map into the tail.
        val size = builder.size
        val leafIndex = BitMath.rootSize(size)
        // A cursor inside the tail parks the trie iterator at its end: if the trie holds 32
        // elements and index is 35, the trie iterator starts at 32.
        val child = index.coerceAtMost(leafIndex)
        // One level per shift step plus the leaf level, so a shift of one LOG_CHILDREN_COUNT gives
        // height 2.
        val iterHeight = builder.shift / LOG_CHILDREN_COUNT + 1
        if (iterator == null) {
            this.trieIterator = TrieIterator(builderTree, child, leafIndex, iterHeight)
        } else {
            iterator.reset(builderTree, child, leafIndex, iterHeight)
        }
    }

    override fun add(element: E) {
        checkForComodification()
        // The new element lands at the cursor and the cursor moves past it, so a following next
        // returns the element that was there before.
        builder.add(index, element)
        index++
        resetAfterModification()
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): E {
        checkForComodification()
        checkHasNext()
        lastIteratedIndex = index
        val trieIterator = this.trieIterator
        if (trieIterator == null) {
            val tail = builder.tail
            val i = index
            index++
            return tail[i] as E
        }
        return if (trieIterator.hasNext()) {
            index++
            trieIterator.next()
        } else {
            val tail = builder.tail
            val i = index
            // Tail positions are offset by the trie's size: with 32 elements in the trie, index 33
            // reads tail[1].
            index++
            tail[i - trieIterator.size] as E
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun previous(): E {
        checkForComodification()
        checkHasPrevious()
        lastIteratedIndex = index - 1
        val trieIterator = this.trieIterator
        if (trieIterator == null) {
            val tail = builder.tail
            index--
            return tail[index] as E
        }
        // With index equal to the trie size, the element just before the cursor is the trie's last
        // one, so the trie iterator steps back.
        return if (index > trieIterator.size) {
            val tail = builder.tail
            index--
            tail[index - trieIterator.size] as E
        } else {
            index--
            trieIterator.previous()
        }
    }

    override fun remove() {
        checkForComodification()
        checkCanRemove()

        builder.remove(lastIteratedIndex)
        // After next the removed element lies before the cursor, so the cursor steps back onto it:
        // next returning element 4 leaves index 5, which becomes 4. After previous the two are
        // equal and the cursor stays.
        if (lastIteratedIndex < index) index = lastIteratedIndex
        resetAfterModification()
    }

    override fun set(element: E) {
        checkForComodification()
        checkCanRemove()

        builder.set(lastIteratedIndex, element)
        // Size is unchanged, so lastIteratedIndex is kept and a second set or remove stays
        // allowed; the modCount and the root the trie iterator reads from are refreshed from the
        // builder.
        this.modCount = builder.modCount
        updateIterator()
    }
}
