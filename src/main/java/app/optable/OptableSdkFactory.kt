/*
 * Builds the OptableSDK client for the app. Host and app values come from string resources, and
 * the user agent is assembled from app and device details.
 */
package app.optable

import android.content.Context
import android.os.Build
import app.android.appVersionCode
import app.android.appVersionName
import ca.brideria.android.lapressemobile.R
import co.optable.android_sdk.OptableSDK
import java.util.Locale

abstract class OptableSdkFactory {
    companion object {
        fun createSdk(context: Context): OptableSDK {
            // Fills the pattern with app label, version name, package name, version code, Android
            // release and device model, so a label "News", version "5.1", code 420 gives "News/5.1
            // (<package>; build:420; Android <release>; Model:<model>)".
            val userAgent = String.format(
                Locale.getDefault(),
                "%s/%s (%s; build:%d; Android %s; Model:%s)",
                context.applicationInfo.loadLabel(context.packageManager).toString(),
                context.appVersionName,
                context.packageName,
                context.appVersionCode,
                Build.VERSION.RELEASE,
                Build.MODEL
            )
            return OptableSDK(
                context,
                context.getString(R.string.optable_host),
                context.getString(R.string.optable_app),
                false,
                userAgent,
                true,
            )
        }
    }
}
