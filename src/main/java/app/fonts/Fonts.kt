package app.fonts

import androidx.compose.ui.text.font.FontFamily
import fonts.appFontFamily

/** The app's body face, for Java callers. */
object Fonts {
    @JvmStatic
    fun fontFamily(): FontFamily = appFontFamily
}
