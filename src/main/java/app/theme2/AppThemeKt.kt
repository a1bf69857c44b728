@file:JvmName("AppThemeKt")

package app.theme2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

/**
 * Dark and light sets differ only in the factory used, the palette secondary and one later color
 * argument.
 */
private val DARK_COLORS: ColorScheme = darkColorScheme(
    primary = ThemePalette.background,
    onPrimary = Color.White,
    secondary = ThemePalette.background,
    tertiary = ThemePalette.background,
    background = DarkPalette.secondary,
    onSurface = Color.White,
)
private val LIGHT_COLORS: ColorScheme = lightColorScheme(
    primary = ThemePalette.background,
    onPrimary = Color.White,
    secondary = ThemePalette.background,
    tertiary = ThemePalette.background,
    background = LightPalette.secondary,
    onSurface = Color.Black,
)

// Ripple color follows the current theme, independent of the darkTheme argument passed to
// AppTheme.
private val rippleConfiguration: RippleConfiguration
    @Composable get() = RippleConfiguration(
        if (isSystemInDarkTheme()) Color.LightGray else Color(0xFF333333)
    )

/**
 * An omitted dark flag falls back to the system setting; an omitted content is the shared empty
 * one.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit = ThemeComposables.INSTANCE.themedContent as @Composable () -> Unit,
) {
    // Colors are chosen after defaults are resolved, so an omitted flag follows the system.
    val colors = if (darkTheme) DARK_COLORS else LIGHT_COLORS
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfiguration) {
        MaterialTheme(colorScheme = colors, content = content)
    }
}
