package navigation

import android.app.Activity
import android.os.Build
import app.ui.base.R

/**
 * How a screen opened over the home screen leaves it: [closer] plays the close transition of the
 * app's screens (app.ui.base.BaseActivity's) after the screen has called finish().
 */
object EntryNavigation {
    val closer = Closer()

    class Closer {
        fun close(activity: Activity) {
            if (Build.VERSION.SDK_INT >= 34) {
                activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.slide_out_left, R.anim.slide_out_right)
            } else {
                @Suppress("DEPRECATION")
                activity.overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right)
            }
        }
    }
}
