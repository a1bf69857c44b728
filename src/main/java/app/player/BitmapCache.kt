package app.player

import android.graphics.Bitmap
import androidx.collection.e0_2

class BitmapCache {
  /**
   * The URL is used as given, without normalization.
   */
  private val cache = e0_2<CacheKey, Bitmap>(3)

  fun getBitmap(url: String, source: CacheSource): Bitmap? {
    return cache[CacheKey(url, source)]
  }

  fun putBitmap(url: String, source: CacheSource, bitmap: Bitmap) {
    // IRRELEVANT bitmaps are never stored, so lookups for it return null.
    if (source != CacheSource.IRRELEVANT) {
      cache.put(CacheKey(url, source), bitmap)
    }
  }
}
