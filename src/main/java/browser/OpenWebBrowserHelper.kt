package browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.links.LinkOpenHandler
import app.links.LinkOpenTarget
import app.links.LinkOrigin
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import logging.Logger

/**
 * Opens a link in the device browser and reports it as a link opened from the given origin.
 */
class OpenWebBrowserHelper(
    private val context: Context,
    private val linkOpenHandler: LinkOpenHandler,
    private val remoteConfigHelper: RemoteConfigurationValuesHelper
) {

    /**
     * A link that the remote configuration sends out of the app: it holds a configured path that
     * is set to open externally. Without a configuration no link is one.
     */
    fun isWebLink(uri: Uri): Boolean {
        val configurations = runCatching { remoteConfigHelper.urlHandlingConfigurations }.getOrNull().orEmpty()
        return configurations.any { it.openExternally && uri.toString().contains(it.path) }
    }

    /**
     * Opens the link in the device browser without reporting it: the caller reports it its own way.
     */
    fun openLink(uri: Uri) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Logger.w("No browser for $uri")
        }
    }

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
