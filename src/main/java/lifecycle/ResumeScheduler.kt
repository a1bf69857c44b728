package lifecycle

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread after the current frame's work, so a view being bound is attached
 * before it loads. cancel drops work that has not run yet.
 */
object ResumeScheduler {

    private val handler = Handler(Looper.getMainLooper())

    fun schedule(runnable: Runnable) {
        handler.post(runnable)
    }

    fun cancel(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }
}
