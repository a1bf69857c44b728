package jalvero.tordeno.card.repository.db

import androidx.room.RoomDatabase
import dbconverters.Converters

abstract class PostItemDb: RoomDatabase() {
    abstract fun postDao(): PostDao

    companion object {
        @JvmField
        val converters = Converters()
    }
}
