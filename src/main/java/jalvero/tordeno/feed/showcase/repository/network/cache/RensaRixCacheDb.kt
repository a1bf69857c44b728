package jalvero.tordeno.feed.showcase.repository.network.cache

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import rensarix.RensaRixCacheMigration
import app.timezone.TimeConverter

/**
 * Any change to RensaRixCacheEntity requires raising version. exportSchema writes each
 * version's schema so migrations can be checked.
 */
@Database(
    entities = [RensaRixCacheEntity::class],
    version = 2,
    exportSchema = true
)
@TypeConverters(value = [TimeConverter::class])
abstract class RensaRixCacheDb : RoomDatabase() {
    abstract fun rensaRixCacheDao(): RensaRixCacheDao

    companion object {
        @JvmField
        val MIGRATION = RensaRixCacheMigration()
    }
}
