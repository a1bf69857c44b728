/*
 * Declares the database, whose single accessor hands out the section cache.
 */
package jalvero.tordeno.section.repository.database

import androidx.room.RoomDatabase
import data.cache.SectionCache

abstract class SectionCacheDb : RoomDatabase() {
    abstract fun cachedSectionDao(): SectionCache
}
