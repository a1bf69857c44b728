/*
 * Opens the Mobile Ads debug menu for one ad unit when a view is held with two fingers for two
 * seconds, and only while the gate's debugMode is true. A second finger going down starts a
 * delayed job. Lifting a finger, a cancel, or any event with a pointer count other than two
 * cancels that job before it fires.
 */
package app.ads

import android.view.MotionEvent
import android.view.View
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TwoFingerTouchListener(
    private val unitId: String,
    private val adGate: CustomTargetingHelper?
) : View.OnTouchListener {

    private var pressed = false
    private var pendingJob: Job? = null

    private fun cancelPending() {
        pressed = false
        pendingJob?.cancel()
        pendingJob = null
    }

    override fun onTouch(
        v: android.view.View,
        event: MotionEvent
    ): Boolean {

        if (event.pointerCount == 2) {

            when (event.actionMasked) {

                MotionEvent.ACTION_POINTER_DOWN -> {
                    pressed = true

                    // A two-finger press held for two seconds calls MobileAds.b for this unit
                    if (adGate?.debugMode == true) {
                        // The delay runs on Default, and the menu opens on Main because it needs
                        // the view's context on the UI thread.
                        pendingJob = CoroutineScope(Dispatchers.Default).launch {
                            delay(2_000)
                            withContext(Dispatchers.Main) {
                                MobileAds.openDebugMenu(v.context, unitId)
                            }
                        }
                    }
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_POINTER_UP,
                MotionEvent.ACTION_CANCEL -> cancelPending()
            }
        } else {
            // Any event with one or three or more pointers ends the gesture, so adding or removing
            // fingers also cancels the pending menu.
            cancelPending()
        }

        // Returning true consumes every touch event, so the view's own touch handling never
        // receives them.
        return true
    }
}
