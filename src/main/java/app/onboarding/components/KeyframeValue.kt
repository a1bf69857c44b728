/*
 * Pairs a keyframe position, as a Float, with an untyped, nullable value.
 */
package app.onboarding.components

private data class KeyframeValue(
    val keyframe: Float,
    val value: Any?,
)
