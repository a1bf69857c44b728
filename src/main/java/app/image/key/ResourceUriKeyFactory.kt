package app.image.key

import android.content.ContentResolver
import android.net.Uri
import timing.k_2
import coil.request.Options

/**
 * A [ResourceUriKeyFactory] that appends the Android configuration config to the key.
 */
class ResourceUriKeyFactory : CacheKeyFactory {

    /**
     * The key object must be a Uri, or the cast throws ClassCastException.
     */
    override fun cacheKey(o: Any, m: Options): String =
        uriCacheKey(o as Uri, m)

    fun uriCacheKey(uri: Uri, m: Options): String {
        // Only android.resource URIs depend on the device configuration, so only they get the
        // configuration suffix.
        if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) {
            return uri.toString()
        }
        return "$uri-${k_2.k(m.g().resources.configuration)}"
    }
}
