package app.banner.di

import android.app.Application
import app.banner.BannerDao
import app.banner.BannerRepository
import app.banner.BannerRepositoryImpl
import jalvero.tordeno.banner.repository.BannerDb
import u9.n_2

open class BannerRepositoryModule {
    /**
     * Callers that ask for BannerRepository get the BannerRepositoryImpl instance passed in.
     */
    fun repository(impl: BannerRepositoryImpl): BannerRepository = impl

    fun bannerDao(application: Application): BannerDao =
        n_2.a(application, BannerDb::class.java, "banner_db").e().d().getBannerDao()
}
