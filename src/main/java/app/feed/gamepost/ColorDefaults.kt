package app.feed.gamepost

import androidx.compose.ui.graphics.Color

/**
 * The game post's background, light or dark as the dark-mode flag says.
 */
internal object ColorDefaults {
    fun background(): Color = Color.White

    fun darkBackground(): Color = Color(0xFF121212)
}
