// Stand-in for io.didomi.sdk.Didomi (Didomi consent SDK, not served on Maven Central).
// Plain stand-in: it shows no notice or preferences screen, so no consent is ever collected and
// the user status stays empty (hasAnyStatus is false, every purpose and vendor is absent).
package io.didomi.sdk

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.EventListener

class Didomi private constructor() {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val readyCallbacks = mutableListOf<() -> Unit>()
    private val eventListeners = mutableListOf<EventListener>()
    private var user: DidomiUserParameters? = null
    private var logLevel = Log.INFO

    /** There is no remote configuration to fetch, so the SDK is ready as soon as it is initialized. */
    @get:Synchronized
    var isInitialized = false
        private set

    @get:Synchronized
    var isReady = false
        private set

    val hasAnyStatus: Boolean
        get() = false

    val currentUserStatus: CurrentUserStatus
        get() = CurrentUserStatus(emptyMap(), emptyMap())

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        val callbacks = synchronized(this) {
            isInitialized = true
            isReady = true
            readyCallbacks.toList().also { readyCallbacks.clear() }
        }
        log("initialized with notice ${parameters.noticeId}")
        callbacks.forEach { mainHandler.post(it) }
    }

    /** Runs the callback on the main thread once the SDK is ready. */
    fun onReady(callback: () -> Unit) {
        synchronized(this) {
            if (!isReady) {
                readyCallbacks.add(callback)
                return
            }
        }
        mainHandler.post(callback)
    }

    fun setupUI(activity: FragmentActivity) {
        log("no consent UI in this build")
    }

    fun forceShowNotice(activity: FragmentActivity) {
        log("no consent notice in this build")
    }

    fun showPreferences(activity: FragmentActivity) {
        log("no consent preferences in this build")
    }

    @Synchronized
    fun setUser(parameters: DidomiUserParameters) {
        user = parameters
    }

    @Synchronized
    fun clearUser() {
        user = null
    }

    /** Nothing was collected, so there is no consent to clear. */
    fun reset() {
        log("reset")
    }

    fun setLogLevel(level: Int) {
        logLevel = level
    }

    @Synchronized
    fun addEventListener(listener: EventListener) {
        eventListeners.add(listener)
    }

    private fun log(message: String) {
        if (logLevel <= Log.INFO) Log.i("Didomi", message)
    }

    companion object {
        private val instance = Didomi()

        @JvmStatic
        fun getInstance(): Didomi = instance
    }
}
