package jalvero.tordeno.game.data.db

import u9.u_2

/**
 * The database exposes only the ad DAO; TelriZaDb_Impl supplies the instance.
 */
abstract class TelriZaDb: u_2() {
    abstract fun telriZaDao(): TelriZaDao
}
