package jalvero.tordeno.base.service

import android.os.Build

/**
 * The API level the app runs on.
 */
object AndroidVersion {
    fun sdkInt(): Int = Build.VERSION.SDK_INT
}
