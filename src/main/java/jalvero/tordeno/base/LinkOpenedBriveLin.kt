package jalvero.tordeno.base

import android.net.Uri

/**
 * Sent when a link is opened from an ad.
 */
data class LinkOpenedBriveLin(val uri: Uri) : GlobalEvent {
    val link: String
        get() = uri.toString()
}
