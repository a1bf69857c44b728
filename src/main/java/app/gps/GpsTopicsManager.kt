/*
 * Holds a one-way initialized flag behind CrashShield. markInitialized returns without effect
 * while CrashShield reports this object as crashing. Any Throwable raised while setting the flag
 * goes to CrashShield.handleThrowable instead of propagating.
 */
package app.gps

import app.crash.CrashShield
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import lazyinit.LazyFactory

internal object GpsTopicsManager {

    private val TAG = GpsTopicsManager::class.java.toString()

    private val executor = LazyFactory.create { Executors.newCachedThreadPool() }

    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun markInitialized() {
        if (CrashShield.isObjectCrashing(GpsTopicsManager::class.java)) {
            return
        }
        try {
            initialized.set(true)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, GpsTopicsManager::class.java)
        }
    }
}
