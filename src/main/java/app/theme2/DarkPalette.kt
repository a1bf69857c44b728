/*
 * Colours ThemePalette's composable getters return while the system uses dark theme.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

object DarkPalette {
    val accent = Color(0xFFF2F2F2)
    val primary = Color(0xFFF2F2F2)
    val secondary = Color(0xFF131313)
    val surface = Color(0xFFDEDEDE)
    val variant = Color(0xFFC2C2C2)
}
