package app.player

/**
 * A video's url with the place it plays, the key of the position and thumbnail caches.
 */
data class CacheKey(val url: String, val source: CacheSource)
