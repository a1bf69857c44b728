/*
 * Supplies the banner repository binding and builds the Room database behind the banner DAO.
 */
package app.banner.di

import android.app.Application
import app.banner.BannerDao
import app.banner.BannerRepository
import app.banner.BannerRepositoryImpl
import jalvero.tordeno.banner.repository.BannerDb
import androidx.room.Room

open class BannerRepositoryModule {
    fun repository(impl: BannerRepositoryImpl): BannerRepository = impl

    /**
     * Each call builds a new database; destructive migration discards stored banners when the
     * schema changes without a migration.
     */
    fun bannerDao(application: Application): BannerDao =
        Room.databaseBuilder(application, BannerDb::class.java, "banner_db").fallbackToDestructiveMigration().build().getBannerDao()
}
