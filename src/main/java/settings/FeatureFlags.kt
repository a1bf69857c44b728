package settings

import androidx.appcompat.app.AppCompatDelegate

/**
 * Display flags read while binding views. The theme manager sets the app-wide night mode, so dark
 * mode is on exactly when that mode is MODE_NIGHT_YES.
 */
object FeatureFlags {

    fun isDarkMode(): Boolean = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES

    fun isDarkTheme(): Boolean = isDarkMode()

    fun isDark(): Boolean = isDarkMode()

    fun darkModeEnabled(): Boolean = isDarkMode()

    fun isSystemInDarkTheme(): Boolean = isDarkMode()

    fun isEnabled(): Boolean = isDarkMode()

    /**
     * The theme handed to web pages' brideRiaSetTheme script: true for dark.
     */
    fun themeValue(): Boolean = isDarkMode()
}
