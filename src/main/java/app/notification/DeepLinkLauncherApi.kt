package app.notification

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Starts the deep-link path for a URI; block adjusts the intent before it is started.
 */
interface DeepLinkLauncherApi {
    fun Context.launchDeepLink(uri: Uri?, block: Intent.() -> Unit)
}
