/*
 * Wraps a platform MotionEvent and its pointer changes as a PointerEvent whose id is the given
 * pointer id.
 */
package app.pointer

import android.view.MotionEvent

class IndirectPointerEvent(
    override val changes: List<IndirectPointerInputChange>,
    private val deviceId: Int,
    pointerId: Int,
    val motionEvent: MotionEvent,
) : PointerEvent {
    override val id: Int = pointerId

    /**
     * An empty change list throws IllegalArgumentException.
     */
    init {
        if (changes.isEmpty()) {
            throw IllegalArgumentException("changes cannot be empty")
        }
    }
}
