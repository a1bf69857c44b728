/*
 * Declares the abstract Room database that exposes PostDao, plus one static TimeConverter on its
 * companion.
 */
package jalvero.tordeno.card.repository.db

import androidx.room.RoomDatabase
import app.timezone.TimeConverter

abstract class PostItemDb: RoomDatabase() {
    abstract fun postDao(): PostDao

    companion object {
        @JvmField
        val converters = TimeConverter()
    }
}
