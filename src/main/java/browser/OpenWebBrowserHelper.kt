package browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.links.LinkOpenHandler
import app.links.LinkOpenTarget
import app.links.LinkOrigin
import logging.Logger

/**
 * Opens a link in the device browser and reports it as a link opened from the given origin.
 */
class OpenWebBrowserHelper(
    private val context: Context,
    private val linkOpenHandler: LinkOpenHandler
) {

    /**
     * Nothing is reported when no browser can take the link.
     */
    fun openUrl(linkOpenedOrigin: LinkOrigin, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.w("No browser for $url")
            return
        }
        linkOpenHandler.openLink(linkOpenedOrigin, LinkOpenTarget.DEVICE_BROWSER, url)
    }

    fun open(linkOpenedOrigin: LinkOrigin, url: String) = openUrl(linkOpenedOrigin, url)
}
