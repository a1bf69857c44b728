/*
 * Colours ThemePalette's composable getters return while the system uses light theme.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

object LightPalette {
    val accent = Color(0xFF000000)
    val primary = Color(0xFF1A1A1A)
    val secondary = Color(0xFFF2F2F2)
    val surface = Color(0xFF555555)
    val variant = Color(0xFF686868)
}
