/*
 * Maps a local file Uri to a java.io.File and returns null when the Uri is not a local absolute
 * path.
 */
package app.fetch.uri

import android.content.ContentResolver
import android.net.Uri
import imageutil.firstPathSegment
import imageutil.isAssetUri
import request.ContextHolder
import java.io.File

internal class FileFetcher : Fetcher<Uri> {
    override fun fetch(data: Uri, holder: ContextHolder): File? {
        if (!isLocalFile(data)) return null
        if (data.scheme == ContentResolver.SCHEME_FILE) {
            return data.path?.let(::File)
        }
        // Scheme-less Uris reach here, so the whole string is the path, e.g. "/sdcard/a.png" gives
        // File("/sdcard/a.png").
        return File(data.toString())
    }

    private fun isLocalFile(data: Uri): Boolean {
        // Asset Uris and any scheme other than file are rejected, while a null scheme is allowed.
        if (isAssetUri(data) || (data.scheme != null && data.scheme != ContentResolver.SCHEME_FILE)) {
            return false
        }

        // Only absolute paths with at least one segment are handled.
        val path = data.path.orEmpty()
        return path.startsWith('/') && data.firstPathSegment != null
    }
}
