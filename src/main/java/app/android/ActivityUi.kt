/*
 * Activity helpers that read the screen height, dismiss the soft keyboard, hide or show the status
 * and navigation bars, and check whether a custom-tabs service can be resolved. hideSystemBars and
 * showSystemBars mirror each other across three API ranges. At 36 and above they change decor
 * fitting, the window fullscreen flag and the legacy visibility flags. From R they use the insets
 * controller, and below R they use only the visibility flags. In each branch, showing undoes
 * exactly what hiding set.
 */
package app.android

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.util.DisplayMetrics
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.view.WindowCompat

/**
 * Fills a fresh DisplayMetrics from the default display through the deprecated getMetrics call and
 * returns its pixel height.
 */
fun Activity.getScreenHeight(): Int {
    val displayMetrics = DisplayMetrics()

    val display = windowManager.defaultDisplay
    display.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}

/**
 * Hide the soft keyboard.
 */
fun Activity.hideKeyboard() {
    // If the window is null, the token is null too; the flags value 0 requests no extra hide
    // conditions.
    inputMethodManager.hideSoftInputFromWindow(window?.decorView?.windowToken, 0)
}

@Suppress("DEPRECATION")
fun Activity.hideSystemBars() {
    val apiVersion = Build.VERSION.SDK_INT

    if (apiVersion >= 36) {
        // From API level 36, lay the content out behind the system bars and hide them with system UI flags
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.decorView.systemUiVisibility =
            (SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or SYSTEM_UI_FLAG_FULLSCREEN)

        // This window-level fullscreen flag is cleared again by the matching branch of
        // showSystemBars.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    } else if (apiVersion >= Build.VERSION_CODES.R) {
        (window.insetsController)?.hide(WindowInsets.Type.systemBars())
    } else {
        // Immersive sticky keeps the bars hidden after a swipe shows them for a moment.
        window.decorView.systemUiVisibility =
            SYSTEM_UI_FLAG_IMMERSIVE_STICKY or SYSTEM_UI_FLAG_FULLSCREEN or SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }
}

val Activity.isCustomTabsAvailable: Boolean
    get() {
        val packageName = "com.android.chrome"
        val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
            .setPackage(packageName)
        // Flags 0 adds no extra match filtering; a null package manager and an empty result both
        // give false.
        val resolveInfos = packageManager?.queryIntentServices(
            serviceIntent,
            0
        )
        return !resolveInfos.isNullOrEmpty()
    }

@Suppress("DEPRECATION")
fun Activity.showSystemBars() {
    val apiVersion = Build.VERSION.SDK_INT
    if (apiVersion >= 36) {
        // From API level 36, fit the content inside the system windows again and clear the full-screen flags
        WindowCompat.setDecorFitsSystemWindows(window, true)

        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The and/inv mask clears only the three bits that hideSystemBars sets and keeps any other
        // visibility bits; for example FULLSCREEN plus LAYOUT_STABLE becomes just LAYOUT_STABLE.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and (SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    SYSTEM_UI_FLAG_FULLSCREEN).inv()
    } else if (apiVersion >= Build.VERSION_CODES.R) {
        (window.insetsController)?.show(WindowInsets.Type.systemBars())
    } else {
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and (SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    SYSTEM_UI_FLAG_FULLSCREEN).inv()
    }
}
