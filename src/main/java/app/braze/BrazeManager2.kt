/*
 * Declares an abstract boundary over the Braze SDK that also fulfils CustomerEngagementService,
 * leaving user, push-message, event, session and attribute work to subclasses. The class itself
 * implements only initialize and refreshSession, both of which route to the abstract startSession,
 * plus a Context extension that switches the SDK on or off.
 */
package app.braze

import android.app.Application
import android.content.Context
import com.braze.Braze
import com.braze.models.Banner
import com.google.firebase.messaging.RemoteMessage
import engagement.CustomerEngagementService
import kotlinx.coroutines.flow.SharedFlow
import ui.contentcard.ContentCard

/**
 * Boundary for Braze SDK interactions.
 */
abstract class BrazeManager2 : CustomerEngagementService {
    abstract suspend fun registerUser(userId: String?)
    abstract suspend fun updateUser(userId: String)
    abstract suspend fun clearUser(userId: String): Banner?

    abstract val scope: SharedFlow<List<String>>

    abstract val subscribedKeys: Set<ContentCard>

    abstract fun getLifecycleCallbacks(): Application.ActivityLifecycleCallbacks

    abstract fun handleMessage(context: Context, message: RemoteMessage?): Boolean

    abstract fun logEvent(eventFlow: String, properties: Map<String, Any?>)

    abstract override fun flushData()

    abstract fun startSession()

    /** A feed adapter's start and each resume of the home screen start a session: the content cards are refreshed. */
    override fun initialize() = startSession()

    /**
     * Refreshing does the same as initializing, so a subclass changes both by overriding
     * startSession alone.
     */
    override fun refreshSession() = startSession()

    abstract fun endSession()

    abstract fun setUserId(algorithm: String)

    abstract fun addTags(tags: List<String>)

    abstract fun setAttribute(key: String, enabled: Boolean)

    abstract fun flushPendingEvents()

    /**
     * This is a member extension, so it can be called only where a BrazeManager2 is in scope and a
     * Context is the receiver; true enables the SDK and false disables it.
     */
    fun Context.setSdkEnabled(enabled: Boolean) {
        if (enabled) Braze.enableSdk(this)
        else Braze.disableSdk(this)
    }
}
