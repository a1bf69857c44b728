package data.cache

/** The section cache row (id, json) as the DAO and the mapper name it. */
typealias SectionCacheEntry = CachedSectionEntity
