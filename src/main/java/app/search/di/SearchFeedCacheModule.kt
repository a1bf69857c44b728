package app.search.di

import android.app.Application
import u9.n_2
import jalvero.tordeno.feed.search.repository.network.SearchFeedCacheDb

class SearchFeedCacheModule {

    /**
     * The result is cast with `as`, so a build of any other type throws ClassCastException here.
     */
    fun provideSearchFeedCacheDb(application: Application) =
        n_2.a(application, SearchFeedCacheDb::class.java, "search_feed_cache")
            .d() as SearchFeedCacheDb

}
