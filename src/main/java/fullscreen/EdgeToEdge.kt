package fullscreen

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowCompat
import ui.systembars.SystemBarsState

/**
 * Captures the window's bars and the container's padding, then draws the window edge to edge with
 * transparent bars and no padding on the container.
 */
@Suppress("DEPRECATION")
fun captureAndEnableEdgeToEdge(activity: Activity, container: View): SystemBarsState {
    val window = activity.window
    val state = SystemBarsState(
        statusBarColor = window.statusBarColor,
        navigationBarColor = window.navigationBarColor,
        systemUiVisibility = window.decorView.systemUiVisibility,
        decorFitsSystemWindows = (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_STABLE) == 0,
        paddingTop = container.paddingTop,
        paddingBottom = container.paddingBottom,
    )
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
    container.setPadding(container.paddingLeft, 0, container.paddingRight, 0)
    return state
}

/**
 * Puts back what captureAndEnableEdgeToEdge captured; the container's padding only when one is given.
 */
@Suppress("DEPRECATION")
fun applySystemBarsState(activity: Activity, container: View?, state: SystemBarsState) {
    val window = activity.window
    window.statusBarColor = state.statusBarColor
    window.navigationBarColor = state.navigationBarColor
    window.decorView.systemUiVisibility = state.systemUiVisibility
    WindowCompat.setDecorFitsSystemWindows(window, state.decorFitsSystemWindows)
    container?.setPadding(container.paddingLeft, state.paddingTop, container.paddingRight, state.paddingBottom)
}
