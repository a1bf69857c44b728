package app.cache

import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Cache of loaded [ImageVector] instances keyed by theme and resource id.
 */
class ImageVectorCache {
    // Key for the cache that contains both the theme and id
    data class Key(val theme: Resources.Theme, val id: Int)
    // Entry for ImageVector cached by key(id, theme)
    data class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int)

    // Map of theme + resource ID to a possible loaded ImageVector. The value is a weak reference
    // so that we don't leak ImageVector objects that are no longer referenced anywhere else in
    // app memory
    private val entries = HashMap<Key, WeakReference<ImageVectorEntry>>()

    /**
     * Returns null both when the key was never stored and when its entry has already been garbage
     * collected.
     */
    fun get(key: Key): ImageVectorEntry? {
        return entries[key]?.get()
    }

    fun put(key: Key, vector: ImageVectorEntry) {
        // Replaces any earlier entry for the same theme and id.
        entries[key] = WeakReference(vector)
    }

    /**
     * Clear all cache entries for ImageVector instances that contain any of the set changing
     * configurations
     */
    fun clearForConfigChange(configChanges: Int) {
        // Removal goes through the iterator because removing from the map inside the loop would
        // throw ConcurrentModificationException.
        val it = entries.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            val entryRef = entry.value.get()
            // Entries whose vector was already collected are dropped too, so dead keys do not pile
            // up in the map.
            if (entryRef == null ||
                Configuration.needNewResources(configChanges, entryRef.configFlags)
            ) {
                it.remove()
            }
        }
    }

    /**
     * Clear all cache entries for ImageVectors
     */
    fun clear() {
        entries.clear()
    }
}
