/*
 * Builds the Room database for the search feed cache from the application context, under the name
 * search_feed_cache.
 */
package app.search.di

import android.app.Application
import androidx.room.Room
import jalvero.tordeno.feed.search.repository.network.SearchFeedCacheDb

class SearchFeedCacheModule {

    fun provideSearchFeedCacheDb(application: Application) =
        Room.databaseBuilder(application, SearchFeedCacheDb::class.java, "search_feed_cache")
            .build() as SearchFeedCacheDb

}
