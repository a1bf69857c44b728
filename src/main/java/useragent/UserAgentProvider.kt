package useragent

import android.os.Build
import java.util.Locale

/**
 * The app's user agent: set once when the application is constructed, then read by the HTTP and
 * image clients on every request.
 */
object UserAgentProvider {

    @Volatile
    private var value: String = ""

    /**
     * Lists the app name, version name, package, version code, Android SDK level and device model.
     */
    fun initialize(appName: String, versionName: String, applicationId: String, versionCode: Int, sdkInt: Int) {
        value = String.format(
            Locale.ROOT,
            "%s/%s (%s; build:%d; Android SDK %d; Model:%s)",
            appName,
            versionName,
            applicationId,
            versionCode,
            sdkInt,
            Build.MODEL,
        )
    }

    fun userAgent(): String = value

    fun get(): String = value
}
