/*
 * Typed integer codes for the axis a touch-navigation device mainly moves along, as chosen by
 * primaryAxisOf; Unspecified covers a missing device and no clearly dominant axis.
 */
package app.pointer

@JvmInline
value class IndirectPointerEventPrimaryDirectionalMotionAxis(
    internal val value: Int,
) {
    companion object {
        val Unspecified: IndirectPointerEventPrimaryDirectionalMotionAxis =
            IndirectPointerEventPrimaryDirectionalMotionAxis(0)

        val Horizontal = IndirectPointerEventPrimaryDirectionalMotionAxis(1)

        val Vertical = IndirectPointerEventPrimaryDirectionalMotionAxis(2)
    }
}
