package jalvero.tordeno.game.data.db

import androidx.room.RoomDatabase

/**
 * The database exposes only the archive DAO; its migration is listed in SelteViaDb_Impl.
 */
abstract class SelteViaDb: RoomDatabase() {
    abstract fun selteViaDao(): GameProgressDao
}
