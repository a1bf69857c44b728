/*
 * Translates MotionEvent data into this package's pointer types: action codes to directions, a
 * PointerEvent back to its MotionEvent, and a touch-navigation device's motion ranges to its main
 * axis.
 */
package app.pointer

import android.view.InputDevice
import android.view.MotionEvent

internal fun axisForAction(action: Int): IndirectPointerEventDirection = when (action) {
    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> IndirectPointerEventDirection.down
    MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> IndirectPointerEventDirection.up
    MotionEvent.ACTION_MOVE -> IndirectPointerEventDirection.move
    else -> IndirectPointerEventDirection.unknown
}

/**
 * Throws ClassCastException for any PointerEvent that is not an IndirectPointerEvent.
 */
fun PointerEvent.toMotionEvent(): MotionEvent {
    return (this as IndirectPointerEvent).motionEvent
}

fun primaryAxisOf(event: MotionEvent): IndirectPointerEventPrimaryDirectionalMotionAxis {
    // Events from a source other than touch navigation fail with IllegalArgumentException; a
    // missing device yields Unspecified.
    require(event.isFromSource(InputDevice.SOURCE_TOUCH_NAVIGATION)) { "MotionEvent must be a touch navigation source" }

    val device = event.device ?: return IndirectPointerEventPrimaryDirectionalMotionAxis.Unspecified

    val xRange = device.getMotionRange(MotionEvent.AXIS_X)
    val yRange = device.getMotionRange(MotionEvent.AXIS_Y)

    return when {
        xRange != null && yRange == null -> IndirectPointerEventPrimaryDirectionalMotionAxis.Horizontal
        yRange != null && xRange == null -> IndirectPointerEventPrimaryDirectionalMotionAxis.Vertical

        xRange != null && yRange != null -> when {
            // An axis wins only when its range is at least five times the other's, or the other
            // range is zero, which skips the division. For example, x 100 and y 10 give a ratio of
            // 10 and Horizontal, while x 100 and y 40 give 2.5 and Unspecified.
            xRange.range > yRange.range && (yRange.range == 0f || xRange.range / yRange.range >= 5f) ->
                IndirectPointerEventPrimaryDirectionalMotionAxis.Horizontal

            yRange.range > xRange.range && (xRange.range == 0f || yRange.range / xRange.range >= 5f) ->
                IndirectPointerEventPrimaryDirectionalMotionAxis.Vertical

            else -> IndirectPointerEventPrimaryDirectionalMotionAxis.Unspecified
        }

        else -> IndirectPointerEventPrimaryDirectionalMotionAxis.Unspecified
    }
}
