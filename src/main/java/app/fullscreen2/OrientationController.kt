/*
 * Switches the activity's screen orientation when entering and leaving fullscreen. Locking forces
 * sensor portrait, and restoring returns to unspecified.
 */
package app.fullscreen2

import android.content.pm.ActivityInfo
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ca.brideria.android.lapressemobile.R
import kotlinx.coroutines.delay
import photofullscreen.FullscreenLifecycle
import ui.systembars.launchOnMain

class OrientationController(private val activity: AppCompatActivity) : FullscreenLifecycle {

    override fun restoreOrientation() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun lockOrientation() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        // After 200 ms on the main thread, the fullscreen photo container is hidden. This runs as
        // part of locking the orientation.
        launchOnMain {
            delay(200)
            activity.findViewById<View>(R.id.home_photofullscreen_container).visibility = View.GONE
        }
    }
}
