/*
 * Calls a supplied factory for an ad services object, yielding null when its classes are missing
 * at runtime.
 */
package app.adservices

import android.content.Context
import android.util.Log

object AdServicesLoader {

    fun loadAdServices(context: Context, tag: String, manager: (Context) -> Any?): Any? {
        var topicsManager: Any?
        try {
            topicsManager = manager(context)
        } catch (e: NoClassDefFoundError) {
            Log.d(tag, "Unable to find adservices code, check manifest for uses-library tag, versionS=${AdServicesInfo.version()}")
            topicsManager = null
        }
        return topicsManager
    }
}
