package ca.brideria.android.lapressemobile

import androidx.room.Room
import androidx.work.WorkManager
import app.backgroundfetch.BackgroundFetchScheduler
import jalvero.tordeno.feed.news.repository.network.cache.FilteredFeedDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The background fetch: scheduled by the start, WorkManager runs it on a validated network, and it stores the main feed in the feed cache. */
class BackgroundFetchTest : AppStartTest() {

    @Test
    fun theFetchScheduledAtStartFillsTheFeedCache() {
        // The device is online: the fetch waits for a connected, validated network.
        online()
        val cache = Room.databaseBuilder(app, FilteredFeedDb::class.java, "news_cache").allowMainThreadQueries().build().filteredFeedDao()

        // A first start (onboarding): nothing but the fetch loads the main feed.
        screenAfterStartup()
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork(BackgroundFetchScheduler.WORK_NAME).get().size)
        val feed = idleUntil { cache.findBySections("[]")?.json }
        assertNotNull("the main feed in the cache", feed)
        assertTrue(feed!!.contains("Victoire en prolongation au hockey"))
    }
}
