package playstore

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.links.LinkOpenHandler
import app.links.LinkOpenTarget
import app.links.LinkOrigin
import logging.Logger

/**
 * Opens this app's page in the store and reports it as a store link opened from the given origin.
 */
class PlayStoreHelper(
    private val context: Context,
    private val linkOpenHandler: LinkOpenHandler
) {

    fun openStore(linkOpenedOrigin: LinkOrigin) {
        val url = "https://play.google.com/store/apps/details?id=${context.packageName}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.w("No store for $url")
            return
        }
        linkOpenHandler.openLink(linkOpenedOrigin, LinkOpenTarget.STORE, url)
    }
}
