package settings

import android.os.Build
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

    /**
     * From API 36 the app's screens draw behind the system bars (edge-to-edge), as their own checks do.
     */
    val isEdgeToEdge: Boolean
        get() = Build.VERSION.SDK_INT >= 36
}
