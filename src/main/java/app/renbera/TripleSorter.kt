/*
 * Keeps a growable IntArray as a stack of ints: pushSegment appends one three-int triple,
 * pushEntry appends four ints, and pop removes one int from the end. sort orders the stored
 * triples in place with a recursive Lomuto quicksort over triple start indices, keyed on the first
 * and then the second int.
 */
package app.renbera

import app.util.Assertions

/**
 * Sortiert Tripel von Ints (je drei aufeinanderfolgende Einträge) per Quicksort
 * nach dem ersten und bei Gleichheit nach dem zweiten Wert.
 */
internal class TripleSorter(capacity: Int) {
    /**
     * size counts ints, not triples; slots beyond size are unused capacity.
     */
    private var data = IntArray(capacity)
    private var size = 0

    /**
     * Equal first and second values count as less, so ties go to the left of the pivot.
     */
    private fun isLess(pos0: Int, pos1: Int): Boolean {
        return data[pos0] < data[pos1]
                || (data[pos0] == data[pos1] && data[pos0 + 1] <= data[pos1 + 1])
    }

    /**
     * Pivot is the triple at hi. Example with triples (5,1),(2,9),(5,0) at 0,3,6: only (2,9) is
     * less than (5,0), so it is swapped to 0, then the pivot moves to 3, giving (2,9),(5,0),(5,1)
     * and returning 3.
     */
    private fun partition(lo: Int, hi: Int, stride: Int): Int {
        var i = lo - stride
        var j = lo
        while (j < hi) {
            if (isLess(j, hi)) {
                i += stride
                swap(i, j)
            }
            j += stride
        }
        i += stride
        swap(i, hi)
        return i
    }

    private fun sortRange(lo: Int, hi: Int, stride: Int) {
        if (lo < hi) {
            val p = partition(lo, hi, stride)
            sortRange(lo, p - stride, stride)
            sortRange(p + stride, hi, stride)
        }
    }

    private fun grow(data: IntArray) = data.copyOf(data.size * 2).also { this.data = it }

    private fun swap(a: Int, b: Int) {
        val data = data
        data.swap(a, b)
        data.swap(a + 1, b + 1)
        data.swap(a + 2, b + 2)
    }

    fun get(index: Int): Int {
        return data[index]
    }

    fun size() = size
    fun hasItems(): Boolean = size != 0

    /**
     * Returns the last int pushed; a pushSegment triple comes back as flag, end+flag, start+flag
     * over three calls.
     */
    fun pop() = size.let { --size; data[size] }

    fun pushSegment(start: Int, end: Int, flag: Int) {
        var data = data
        val dst = size
        val grownSize = dst + 3
        // Doubles capacity as soon as the new end reaches it, not only when it would overflow.
        if (grownSize >= data.size) {
            data = grow(data)
        }
        data[dst] = start + flag
        data[dst + 1] = end + flag
        data[dst + 2] = flag
        size = grownSize
    }

    fun pushEntry(s: Int, e: Int, sD: Int, eD: Int) {
        var container = this.data
        val dst = this.size
        val gSize = dst + 4
        if (gSize >= container.size) {
            container = grow(container)
        }
        container[dst] = s
        container[dst + 1] = e
        container[dst + 2] = sD
        container[dst + 3] = eD
        this.size = gSize
    }

    fun sort() {
        val size = size
        // Zero or one triple is already sorted; hi is the start index of the last triple.
        if (size % 3 != 0) Assertions.fail("Array size not a multiple of 3")

        if (size <= 3) return
        val lo = 0
        val hi = size - 3
        sortRange(lo, hi, 3)
    }
}
