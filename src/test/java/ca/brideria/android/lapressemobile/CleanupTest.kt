package ca.brideria.android.lapressemobile

import androidx.room.Room
import androidx.work.WorkManager
import app.feed.filtered.FilteredFeedEntity
import jalvero.tordeno.card.repository.db.PostItemDb
import jalvero.tordeno.feed.news.repository.network.cache.FilteredFeedDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.threeten.bp.ZonedDateTime
import postdata.PostEntity
import services.CleanupWorkScheduler

/** The daily cleanup: scheduled by the start, its WorkManager run drops the cached posts and feeds older than 31 days. */
class CleanupTest : AppStartTest() {

    @Test
    fun theCleanupScheduledAtStartRemovesOldCaches() {
        // The app's own cache databases, as an earlier run of the app left them.
        val posts = Room.databaseBuilder(app, PostItemDb::class.java, "post_items").allowMainThreadQueries().build().postDao()
        val feeds = Room.databaseBuilder(app, FilteredFeedDb::class.java, "news_cache").allowMainThreadQueries().build().filteredFeedDao()
        val now = ZonedDateTime.now()
        posts.insert(PostEntity("old", "story", "{}", now.minusDays(40)))
        posts.insert(PostEntity("recent", "story", "{}", now.minusDays(2)))
        feeds.insert(FilteredFeedEntity("old-section", "{}", now.minusDays(40)))

        homeScreen()
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(CleanupWorkScheduler.WORK_NAME).get()
        assertEquals(1, work.size)
        // Nothing holds the periodic work back, so WorkManager runs it at once.
        assertNotNull(idleUntil { posts.getById("old") == null && feeds.findBySections("old-section") == null })
        assertNotNull(posts.getById("recent"))
    }
}
