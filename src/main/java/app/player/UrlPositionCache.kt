package app.player

import android.net.Uri

class UrlPositionCache {
  private val positions = HashMap<CacheKey, Long>()

  private fun normalizeUrl(url: String) = Uri.parse(url).normalizeScheme().toString()

  fun getPosition(url: String, source: CacheSource): Long {
    // An unknown URL and source pair starts at position 0.
    val cache = positions[CacheKey(normalizeUrl(url), source)] ?: return 0L

    return cache
  }

  fun putPosition(url: String, source: CacheSource, position: Long) {
    // IRRELEVANT positions are never stored, so reads for it always return 0.
    if (source != CacheSource.IRRELEVANT) {
      positions[CacheKey(normalizeUrl(url), source)] = position
    }
  }
}
