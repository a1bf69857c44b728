/*
 * Drives a callback from one ARGB color to another, either at once or through a started
 * ValueAnimator that passes each interpolated Int frame to the callback.
 */
package app.ui.widget

import android.animation.ValueAnimator

/**
 * Handles value-animator based color transitions.
 */
fun animateColor(
    startColor: Int,
    endColor: Int,
    animate: Boolean,
    onColorAnimation: (Int) -> Unit
): ValueAnimator? {
    if (!animate) {
        onColorAnimation.invoke(endColor)
        return null
    }
    // Equal colors with animate true invoke no callback and return null.
    if (startColor == endColor) {
        return null
    }
    return ValueAnimator.ofArgb(startColor, endColor).apply {
        addUpdateListener { dispatchAnimatedColor(onColorAnimation, it) }
        start()
    }
}

private fun dispatchAnimatedColor(
    onColorAnimation: (Int) -> Unit,
    animator: ValueAnimator
) {
    val value = animator.animatedValue
    onColorAnimation(value as Int)
}
