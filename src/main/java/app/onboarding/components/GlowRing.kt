package app.onboarding.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color

/**
 * The glow rings OnboardingBackground draws (API 31+). As the glow progress goes from 0 to 1,
 * each ring, from its own start on, grows from its centre and drifts up; it fades in, then out.
 * Centres and radii are fractions of the drawing's width, height and larger side.
 */
internal enum class GlowRing(
    val color: Color,
    private val centerX: Float,
    private val centerY: Float,
    private val maxRadius: Float,
    private val start: Float,
) {
    BLUE(Color(0xFF2F6BFF), 0.3f, 0.4f, 0.45f, 0f),
    VIOLET(Color(0xFF8E44FF), 0.7f, 0.55f, 0.55f, 0.2f),
    RED(Color(0xFFED1C23), 0.5f, 0.8f, 0.65f, 0.4f);

    private fun ringProgress(progress: Float) = ((progress - start) / (1f - start)).coerceIn(0f, 1f)

    fun getRadius(size: Size, progress: Float): Float = ringProgress(progress) * maxRadius * size.maxDimension

    /** 0 before the ring starts and at the end, 1 half way. */
    fun getAlpha(progress: Float): Float = ringProgress(progress).let { 4f * it * (1f - it) }

    fun getCenter(size: Size, progress: Float): Offset =
        Offset(size.width * centerX, size.height * (centerY - 0.1f * ringProgress(progress)))
}
