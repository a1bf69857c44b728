/*
 * Context extensions that read package version data, global animation scales, night mode, a system
 * setting and asset text, plus typed getters for four system services. The version and asset
 * readers wrap the platform call in runCatching and log failures under the "ActivityExt" tag. They
 * then return a default or null instead of throwing.
 */
package app.android

import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import logging.Logger
import java.io.BufferedReader
import java.io.InputStreamReader

@Suppress("DEPRECATION")
val Context.appVersionCode: Long
    get() = packageManager.runCatching {
        // If the package lookup fails, the value falls back to 1. From P the long version code is
        // used, and earlier releases widen the int code.
        getPackageInfo(packageName, 0)
    }.map { packageInfo ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
    }.onFailure {
        Logger.tag("ActivityExt").e(it, "Error while getting app version code")
    }.getOrDefault(1L)

val Context.appVersionName: String
    get() = packageManager.runCatching {
        getPackageInfo(packageName, 0)
    }.map {
        it.versionName
    }.onFailure {
        // On failure the value falls back to an empty string.
        Logger.tag("ActivityExt").e(it, "Error while getting app version name")
    }.getOrDefault("").toString()

/**
 * Checks if system animations are enabled.
 */
@Suppress("DEPRECATION")
val Context.areAnimationsEnabled: Boolean
    get() = Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f
            && Settings.Global.getFloat(contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 1f) != 0f
            && Settings.Global.getFloat(contentResolver, Settings.Global.WINDOW_ANIMATION_SCALE, 1f) != 0f
/**
 * The non-null as cast throws instead of returning null when the service lookup gives nothing or
 * another type.
 */
val Context.clipboardManager: ClipboardManager
    get() = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

val Context.connectivityManager: ConnectivityManager
    get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

val Context.inputMethodManager: InputMethodManager
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

val Context.notificationManager: NotificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

/**
 * @return true when dark mode is enabled
 */
val Context.isDarkMode: Boolean
    get() = when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        // Only the night bits of uiMode are compared, so UNDEFINED and any other value count as
        // not dark.
        Configuration.UI_MODE_NIGHT_NO -> false
        Configuration.UI_MODE_NIGHT_YES -> true
        else -> false
    }

@Suppress("HardwareIds")
fun Context.isFirebaseTestLab(): Boolean {
    // A missing setting reads as null, so only the exact stored string "true" returns true.
    val testLabSetting = Settings.System.getString(contentResolver, "firebase.test.lab")
    return "true" == testLabSetting
}

/**
 * Read a text file from the assets folder.
 *
 * @param fileName The path and name of the file to read
 * @return The file contents, or null if the file could not be opened
 */
fun Context.readAssetText(fileName: String): String? =
    assets.runCatching {
        // Only opening the asset is guarded. An exception thrown while reading still propagates,
        // and use closes the reader and stream even then.
        open(fileName)
    }.onFailure {
        Logger.tag("ActivityExt").e(it, "Error while parsing asset file")
    }.getOrNull()?.let { inputStream ->
            BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192).use { reader ->
                reader.readText()
            }
        }
