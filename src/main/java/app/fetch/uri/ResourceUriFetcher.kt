/*
 * Rewrites android.resource Uris that name a resource by type and name into ones that name it by
 * numeric id from the package's Resources.
 */
package app.fetch.uri

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import request.ContextHolder

/** A [Fetcher] that converts 'android.resource://{packageName/{resType}/{resName}' Uris to 'android.resource://{packageName}/{resId}' Uris.*/
internal class ResourceUriFetcher : Fetcher<Uri> {
    override fun fetch(data: Uri, holder: ContextHolder): Uri? {
        if (!isAndroidResourceUri(data)) return null

        // Resolve the resource id.
        val packageName = data.authority.orEmpty()
        val res = holder.context.packageManager.getResourcesForApplication(packageName)
        val (resType, resName) = data.pathSegments
        val resId = res.getIdentifier(resName, resType, packageName)
        // getIdentifier returns 0 when no such resource exists, which check turns into an
        // IllegalStateException.
        check(resId != 0) { "Invalid android.resource URI: $data" }

        // Return the resolved resource URI.
        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId".toUri()
    }

    private fun isAndroidResourceUri(data: Uri): Boolean {
        return data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                !data.authority.isNullOrBlank() && data.pathSegments.size == 2
    }
}
