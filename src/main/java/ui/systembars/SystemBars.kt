package ui.systembars

import android.app.Activity
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat

/** Paints the status and navigation bars with the given colour. */
@Suppress("DEPRECATION")
fun Activity.setSystemBarsColor(@ColorInt color: Int) {
    window.statusBarColor = color
    window.navigationBarColor = color
}

/** Light status bars draw dark icons, for light backgrounds. */
fun Activity.setLightStatusBars(light: Boolean) {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
}

/** An activity that adapts its system bars while a vertical video is shown. */
interface SystemBarsHost {
    fun onVerticalVideoVisibilityChanged(visible: Boolean, view: View)
}
