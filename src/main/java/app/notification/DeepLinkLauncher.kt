/*
 * Starts DeepLinkActivity in a fresh, cleared task to view the given URI, marking the launch as
 * coming from a recommended-article notification.
 */
package app.notification

import android.content.Context
import android.content.Intent
import android.net.Uri
import jalvero.tordeno.app.home.deeplink.DeepLinkActivity

class DeepLinkLauncher : DeepLinkLauncherApi {

    override fun Context.launchDeepLink(uri: Uri?, block: Intent.() -> Unit) {
        val deepLinkIntent = Intent(this, DeepLinkActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = uri
            putExtra("DEEPLINK_SOURCE_RECOMMENDED_ARTICLE_NOTIFICATION", true)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The caller's block runs after the defaults, so it can override the action, data,
            // extra or flags set above.
            apply {
                block()
            }
        }
        startActivity(deepLinkIntent)
    }

    companion object
}
