package jalvero.tordeno.base

import android.net.Uri

/**
 * Asks for an ad's URL to be opened.
 */
data class OpenBriveLinUrl(val uri: Uri) : GlobalEvent
