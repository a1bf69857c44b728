package home

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object GradientBrushFactory {
    fun createGradientBrush(baseColor: Color): Brush {
        // Stops 0, 0.15 and 0.4 pass 0, 0.05 and 0.5 times the base alpha; stop 1 is baseColor.
        return Brush.verticalGradient(
            0.0f to baseColor.copy(alpha = 0.0f),
            0.15f to baseColor.copy(alpha = 0.05f * baseColor.alpha),
            0.4f to baseColor.copy(alpha = baseColor.alpha * 0.5f),
            1.0f to baseColor,
        )
    }
}
