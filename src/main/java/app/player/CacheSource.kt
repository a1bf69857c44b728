package app.player

/**
 * Where a video plays, for the caches of its position and thumbnail; IRRELEVANT ones are not kept.
 */
enum class CacheSource {
    CARD,
    IRRELEVANT,
}
