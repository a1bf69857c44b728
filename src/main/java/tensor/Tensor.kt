/*
 * Stores a float buffer sized by the product of its shape's dimensions, and reshape replaces it
 * with a new buffer.
 */
package tensor

import kotlin.math.min

class Tensor(shape: IntArray) {

    private var shape: IntArray = shape

    val rank: Int get() = shape.size

    fun getDim(i: Int) = shape[i]

    private var size: Int = product(shape)

    var data: FloatArray = FloatArray(size)
        private set

    companion object {
        private fun product(shape: IntArray): Int {
            if (shape.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }
            var s = shape[0]
            for (i in 1..shape.lastIndex) {
                s *= shape[i]
            }
            return s
        }
    }

    fun reshape(shape: IntArray) {
        // The shape is replaced before product runs, so an empty shape throws after this.shape has
        // changed while data stays the same.
        this.shape = shape
        val td = product(shape)
        // Going from [2,3] to [4,2] copies 6 values into 8 slots and leaves the last 2 at zero.
        val data = FloatArray(td)
        // Keeps as much of the old data as fits into the new size
        System.arraycopy(this.data, 0, data, 0, min(size, td))
        this.data = data
        this.size = td
    }
}
