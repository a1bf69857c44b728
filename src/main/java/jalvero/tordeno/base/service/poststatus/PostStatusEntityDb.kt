/*
 * Declares the Room database type that exposes the post-status DAO.
 */
package jalvero.tordeno.base.service.poststatus

import androidx.room.RoomDatabase

abstract class PostStatusEntityDb : RoomDatabase() {
    abstract fun postStatusDao(): PostStatusDao
}
