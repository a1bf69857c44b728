/*
 * Dagger module that builds the post status Room database with a shared StatusCache and exposes
 * its DAO. The DAO provider takes the singleton database as its input, so the DAO always comes
 * from that one instance.
 */
package app.di4

import android.app.Application
import app.database.RoomHelper
import app.status.StatusCache
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import jalvero.tordeno.base.service.poststatus.PostStatusDao
import jalvero.tordeno.base.service.poststatus.PostStatusEntityDb

/**
 * Provides the post status database and its DAO
 */
@Module
class PostStatusModule {

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads of statusCache still
         * create exactly one cache.
         */
        private val statusLazy = lazy {
            return@lazy createStatusCache()
        }

        val statusCache: StatusCache
            get() {
                return statusLazy.value
            }

        private fun createStatusCache(): StatusCache {
            return StatusCache()
        }
    }

    @Provides
    @Singleton
    fun providePostStatusDb(application: Application): PostStatusEntityDb {
        // The builder steps run in this order: the cache is attached first, then setup runs, then
        // build produces the database.
        return RoomHelper.create(
            context = application,
            klass = PostStatusEntityDb::class.java,
            dbName = "post_status"
        )
            .withCache(statusCache)
            .setup()
            .build()
    }

    @Provides
    @Singleton
    fun providePostStatusDao(entityDb: PostStatusEntityDb): PostStatusDao {
        return entityDb.postStatusDao
    }
}
