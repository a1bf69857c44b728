package clicks

import android.os.SystemClock
import android.view.View

/**
 * A click listener that passes a click on to [callback] only when the previous one it passed on
 * is at least [intervalMs] old, so a double tap acts once.
 */
class DebouncedClickListener(
    private val callback: Callback,
) : View.OnClickListener {

    private val intervalMs: Long = DEFAULT_INTERVAL_MS

    fun interface Callback {
        fun onClick(v: View)
    }

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < intervalMs) return
        lastClickTime = now
        callback.onClick(v)
    }

    companion object {
        const val DEFAULT_INTERVAL_MS = 500L
    }
}
