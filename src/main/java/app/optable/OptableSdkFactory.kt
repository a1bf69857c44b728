package app.optable

import android.content.Context
import android.os.Build
import app.android.getAppVersionCode
import app.android.getAppVersionName
import co.optable.android_sdk.OptableSDK
import java.util.Locale
import theme.ThemeIds

abstract class OptableSdkFactory {
    companion object {
        fun createSdk(context: Context): OptableSDK {
            // The user agent lists app label, version name, package, version code, Android release
            // and model. It is formatted with the default locale, which also governs how the
            // version code digits are written.
            val userAgent = String.format(
                Locale.getDefault(),
                "%s/%s (%s; build:%d; Android %s; Model:%s)",
                context.applicationInfo.loadLabel(context.packageManager).toString(),
                context.getAppVersionName(),
                context.packageName,
                context.getAppVersionCode(),
                Build.VERSION.RELEASE,
                Build.MODEL
            )
            return OptableSDK(
                context,
                context.getString(ThemeIds.darkThemeId),
                context.getString(ThemeIds.lightThemeId),
                false,
                userAgent,
                true,
            )
        }
    }
}
