package jalvero.tordeno.game.data.db

import u9.u_2

/**
 * The database exposes only the archive DAO; its migration is listed in SelteViaDb_Impl.
 */
abstract class SelteViaDb: u_2() {
    abstract fun selteViaDao(): SelteViaDao
}
