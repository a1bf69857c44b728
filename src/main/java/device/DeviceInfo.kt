package device

import android.app.ActivityManager
import android.content.Context

/**
 * What the ad player asks of the device: whether it is one of the slow ones (a low-RAM device)
 * that get the longer ad timeouts.
 */
object DeviceInfo {
    fun matches(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return activityManager.isLowRamDevice
    }
}
