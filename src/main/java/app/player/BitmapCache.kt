/*
 * Keeps at most three bitmaps in memory, keyed by URL and CacheSource, and drops the least
 * recently used one first; bitmaps with source IRRELEVANT are never stored.
 */
package app.player

import android.graphics.Bitmap
import androidx.collection.LruCache

class BitmapCache {
  private val cache = LruCache<CacheKey, Bitmap>(3)

  fun getBitmap(url: String, source: CacheSource): Bitmap? {
    return cache[CacheKey(url, source)]
  }

  fun putBitmap(url: String, source: CacheSource, bitmap: Bitmap) {
    if (source != CacheSource.IRRELEVANT) {
      cache.put(CacheKey(url, source), bitmap)
    }
  }
}
