/*
 * Records the objects whose code threw once enableShield has been called. When the SDK's automatic
 * app event logging is on, it also passes the throwable to the Facebook SDK's exception analyzer
 * and saves it as CrashShield instrument data. Until enableShield runs, shieldCrash returns
 * without recording or reporting anything.
 */
package app.crash

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

/**
 * Remembers the objects whose code threw while the shield is enabled and reports the error.
 */
object CrashShield {

    private var shieldEnabled = false
    /**
     * The set is backed by a WeakHashMap, so recording a caller here does not keep it reachable;
     * isShielded answers from this set.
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
        reportedObjects.add(caller)
        // The caller is recorded whether or not this flag is on; only the reporting depends on it.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(t)
            InstrumentData.Builder.build(t, InstrumentData.Type.CrashShield).save()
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
            Handler(Looper.getMainLooper()).post {
                throw RuntimeException(t)
            }
        }
    }
}
