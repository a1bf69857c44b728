package app.feed.gamepost

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/**
 * The promote post's background: a plain light fill, or, where the gradient flag is on, a light
 * vertical gradient.
 */
object PromotePostBackground {
    fun defaultBrush(): Brush = SolidColor(Color(0xFFF4F4F4))

    fun alternateBrush(): Brush = Brush.verticalGradient(listOf(Color(0xFFFFFFFF), Color(0xFFE4E4E4)))
}
