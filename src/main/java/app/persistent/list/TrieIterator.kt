package app.persistent.list

import java.util.NoSuchElementException

/**
 * Read-only iterator over the elements stored in the leaves of a trie of arrays.
 */
internal class TrieIterator<out T>(root: Array<Any?>,
                                   index: Int,
                                   size: Int,
                                   height: Int) : BaseListIterator<T>(index, size), ListIterator<T> {

    /**
     * Counts levels from the root at path[0] down to the leaf at path[height - 1].
     */
    private var height: Int = height
    private var path: Array<Any?> = arrayOfNulls(height)
    /**
     * At the end, index has no element. The path is filled for index - 1, so previous can read the
     * last element directly.
     */
    private var atEnd : Boolean = index == size

    init {
        val previousIndex = if (atEnd) index - 1 else index
        path[0] = root
        fillPath(previousIndex, 1)
    }

    private fun currentElement(): T {
        // The low bits of index pick the slot inside the current leaf.
        val idx = index and MASK_CHILDREN_INDEX
        val value = path[height - 1] as Array<*>
        @Suppress("UNCHECKED_CAST") val element = value[idx] as T
        return element
    }

    /**
     * Descends from the node at level [oldHeight] - 1 of [path] towards the leaf that holds the element
     * with given [index], storing every node on the way into [path] from level [oldHeight] down to the leaf level.
     */
    private fun fillPath(index: Int, oldHeight: Int) {

        // The first level filled uses the highest remaining bits. With height 3 and oldHeight 1,
        // level 1 uses shift 2*LOG_CHILDREN_COUNT, level 2 uses LOG_CHILDREN_COUNT, and the leaf
        // slot uses shift 0.
        val firstIndex = height - oldHeight
        var shift = firstIndex * LOG_CHILDREN_COUNT

        for (level in oldHeight until height) {
            val currentArray = path[level - 1] as Array<*>
            path[level] = currentArray[BitMath.indexSegment(index, shift)]
            shift -= LOG_CHILDREN_COUNT
        }
    }

    /**
     * Finds the lowest level whose part of [index] differs from [excludeIndex] and refills [path] below it.
     */
    private fun moveUp(excludeIndex: Int) {
        var idxLevel = 0
        // Counts the trailing index digits equal to excludeIndex, one digit per LOG_CHILDREN_COUNT
        // bits. After next (0) or previous (MASK_CHILDREN_INDEX), such digits mean the cursor
        // crossed into another leaf.
        while (BitMath.indexSegment(index, idxLevel) == excludeIndex) {
            idxLevel += LOG_CHILDREN_COUNT
        }

        if (idxLevel > 0) {
            // With one matching digit, idx is height - 2, so only the leaf level is refilled. With
            // no matching digit, the path is unchanged.
            val idx = height - 1 - idxLevel / LOG_CHILDREN_COUNT

            fillPath(index, idx + 1)
        }
    }

    override fun next(): T {
        if (!hasNext()) {
            throw NoSuchElementException()
        }

        val current = currentElement()
        index++

        if (index == size) {
            atEnd = true
            return current
        }

        moveUp(0)

        return current
    }

    /**
     * Resets this iterator to iterate over the trie with given [root], starting from given index.
     */
    fun reset(root: Array<Any?>, index: Int, size: Int, height: Int)  {
        this.index = index
        this.size = size
        this.height = height

        // path only grows. A longer array from a taller trie is kept and only its first height
        // entries are used.
        if (path.size < height) {
            path = arrayOfNulls(height)
        }

        path[0] = root

        val previousIndex = if(index == size) index - 1 else index
        atEnd = index == size
        fillPath(previousIndex, 1)
    }

    override fun previous(): T {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }

        index--
        if (atEnd) {
            atEnd = false
            return currentElement()
        }
        moveUp(MASK_CHILDREN_INDEX)
        return currentElement()
    }
}
