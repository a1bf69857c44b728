package app.theme2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Getters that are composable pick the Dark or Light palette by the current theme; the rest return
 * one fixed color.
 */
object ThemePalette {

    /**
     * Brand, background, surface and their on- colors stay the same in light and dark themes.
     */
    val brand = Color(0xFF007AFF)
    val background = Color(0xFFED1C23)

    /**
     * Same value as DarkPalette.surface, held separately.
     */
    val onBackground = Color(0xFFDEDEDE)
    val onSurface = Color(0xFF7E7E7E)
    val surface = Color(0xFFE1001A)

    // Icon color maps to each palette's primary, text to surface, principale to accent,
    // secondaire to variant.
    val alternativeIconColor: Color
        @Composable get() = if (isSystemInDarkTheme()) DarkPalette.primary else LightPalette.primary

    val alternativeTextColor: Color
        @Composable get() = if (isSystemInDarkTheme()) DarkPalette.surface else LightPalette.surface

    // Overlay colors are literals here, not palette entries, so palette edits do not change them.
    val loadingOverlayColor: Color
        @Composable get() = if (isSystemInDarkTheme()) Color(0xF2333333) else Color(0xF2FFFFFF)

    val variablesPrincipale: Color
        @Composable get() = if (isSystemInDarkTheme()) DarkPalette.accent else LightPalette.accent

    val variablesSecondaire: Color
        @Composable get() = if (isSystemInDarkTheme()) DarkPalette.variant else LightPalette.variant

    // Colors of the login screens: texts follow each palette's primary and variant, the accent
    // and cursor its accent, disabled buttons its variant and surface.
    val primaryText: Color
        @Composable get() = if (isSystemInDarkTheme()) DarkPalette.primary else LightPalette.primary

    val secondaryText: Color
        @Composable get() = if (isSystemInDarkTheme()) DarkPalette.variant else LightPalette.variant

    val subtitleColor: Color
        @Composable get() = secondaryText

    val legalTextColor: Color
        @Composable get() = secondaryText

    val linkColor = brand

    val accent: Color
        @Composable get() = if (isSystemInDarkTheme()) DarkPalette.accent else LightPalette.accent

    val cursor: Color
        @Composable get() = accent

    val disabledBackground: Color
        @Composable get() = if (isSystemInDarkTheme()) DarkPalette.variant else LightPalette.variant

    val disabledContent: Color
        @Composable get() = if (isSystemInDarkTheme()) DarkPalette.surface else LightPalette.surface

    /**
     * Chooses by the caller's flag alone, not by the current theme.
     */
    fun getPaletteColor(z: Boolean): Color = Color(if (z) 0x99C2C2C2 else 0x99686868)
}
