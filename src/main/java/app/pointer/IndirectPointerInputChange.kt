/*
 * Holds one pointer's current and previous sample (time, position and pressed state), its pressure
 * and a consumed flag.
 */
package app.pointer

import app.geometry.Offset
import app.input.PointerId

class IndirectPointerInputChange(
    val id: PointerId,
    val uptimeMillis: Long,
    val position: Offset,
    val pressed: Boolean,
    private val pressure: Float,
    private val previousUptimeMillis: Long,
    val previousPosition: Offset,
    val previousPressed: Boolean
) {
    /**
     * Starts false and can only be flipped to true through consume; nothing here clears it.
     */
    var isConsumed: Boolean = false
        private set

    fun consume() {
        isConsumed = true
    }

    override fun toString(): String {
        return "IndirectPointerInputChange(id=$id, " +
            "uptimeMillis=$uptimeMillis, " +
            "position=$position, " +
            "pressed=$pressed, " +
            "pressure=$pressure, " +
            "previousUptimeMillis=$previousUptimeMillis, " +
            "previousPosition=$previousPosition, " +
            "previousPressed=$previousPressed, " +
            "isConsumed=$isConsumed)"
    }
}
