package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.ui.theme.ColorFamily
import app.ui.theme.ExtendedColorScheme

/** The extended colours in use: a switch that is on shows green, one that is off red. */
val LocalExtendedColors = staticCompositionLocalOf {
    ExtendedColorScheme(switchEnabled = ColorFamily(Color(0xFFC8E6C9)), switchDisabled = ColorFamily(Color(0xFFFFCDD2)))
}
