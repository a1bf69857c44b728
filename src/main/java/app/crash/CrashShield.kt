package app.crash

import android.os.Handler
import android.os.Looper
import com.facebook.i_2
import qg.b_2
import qg.c_2
import java.util.Collections
import java.util.WeakHashMap

/**
 * Remembers the objects whose code threw while the shield is enabled and reports the error.
 */
object CrashShield {

    private var shieldEnabled = false
    /**
     * Keys are weak, so a caller stays in this set only while something else still references it.
     */
    private val reportedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enableShield() {
        shieldEnabled = true
    }

    @JvmStatic
    fun shieldCrash(t: Throwable?, caller: Any) {
        if (!shieldEnabled) {
            return
        }
        // Recorded before the reporting check, so isShielded is true even when nothing is
        // reported.
        reportedObjects.add(caller)
        if (i_2.p()) {
            b_2.c(t)
            c_2.a_2.b(t, c_2.c_3.CrashShield).g()
        }
        rethrowOnMainThread(t)
    }

    @JvmStatic
    fun shouldRethrow(): Boolean {
        return false
    }

    @JvmStatic
    fun isShielded(caller: Any): Boolean {
        return reportedObjects.contains(caller)
    }

    @JvmStatic
    fun rethrowOnMainThread(t: Throwable?) {
        if (shouldRethrow()) {
            // Posting makes the throw happen later on the main thread, outside the caller's stack.
            Handler(Looper.getMainLooper()).post {
                throw RuntimeException(t)
            }
        }
    }
}
