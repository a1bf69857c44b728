package data.cache

/**
 * Holds a cached copy of a section as JSON.
 */
data class CachedSectionEntity(
    val id: Long,
    val json: String
)
