package jalvero.tordeno.base.service.poststatus

import roomdb.RoomDatabase

/**
 * Subclassed by PostStatusEntityDb_Impl, which builds the schema and supplies the DAO.
 */
abstract class PostStatusEntityDb : RoomDatabase() {
    abstract fun postStatusDao(): PostStatusDao
}
