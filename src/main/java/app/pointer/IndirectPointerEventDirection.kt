/*
 * Typed integer codes for pointer actions, as produced by axisForAction; unknown covers every
 * action it does not map.
 */
package app.pointer

@JvmInline
internal value class IndirectPointerEventDirection(
    internal val value: Int,
) {
    companion object {
        val unknown = IndirectPointerEventDirection(0)
        val down = IndirectPointerEventDirection(1)
        val up = IndirectPointerEventDirection(2)
        val move = IndirectPointerEventDirection(3)
    }
}
