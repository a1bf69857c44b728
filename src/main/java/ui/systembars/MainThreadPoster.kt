package ui.systembars

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Posts work to the main thread's looper. A runnable posted here can be cancelled by identity.
 */
object MainThreadPoster {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    fun post(block: () -> Unit) {
        handler.post(block)
    }

    fun postBlock(block: () -> Unit) {
        handler.post(block)
    }

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    fun postDelayed(block: () -> Unit, delayMillis: Long) {
        handler.postDelayed(block, delayMillis)
    }

    /** Runs the block on the next frame, posted from the main thread. */
    fun postNextFrame(block: () -> Unit) {
        runOnMainThread {
            Choreographer.getInstance().postFrameCallback { block() }
        }
    }

    /** Runs the block at once when called on the main thread, else posts it. */
    fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }

    fun cancel(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }

    fun removeCallbacks(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }
}
