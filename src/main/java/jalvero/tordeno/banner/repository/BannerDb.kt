/*
 * Declares the Room database that hands out the banner DAO.
 */
package jalvero.tordeno.banner.repository

import app.banner.BannerDao
import androidx.room.RoomDatabase

abstract class BannerDb : RoomDatabase() {
    abstract fun getBannerDao(): BannerDao
}
