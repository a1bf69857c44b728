package jalvero.tordeno.game.data.db

import androidx.room.RoomDatabase

/**
 * The database exposes only the ad DAO; TelriZaDb_Impl supplies the instance.
 */
abstract class TelriZaDb: RoomDatabase() {
    abstract fun telriZaDao(): TelriZaDao
}
