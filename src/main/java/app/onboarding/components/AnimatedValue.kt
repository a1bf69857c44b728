/*
 * Holds either three offsets (start, anchor, end) for a quadratic animated value, or a fixed x and
 * y pair.
 */
package app.onboarding.components

import androidx.compose.ui.geometry.Offset

private sealed class AnimatedValue {
    data class QuadraticAnimated(val start: Offset, val anchor: Offset, val end: Offset) :
        AnimatedValue()

    data class Fixed(val x: Float, val y: Float) : AnimatedValue()
}
