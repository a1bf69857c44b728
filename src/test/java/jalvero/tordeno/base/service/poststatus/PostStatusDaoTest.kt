/*
 * Runs the post-status DAO on an in-memory Room database that each test builds fresh and closes
 * afterwards. The test inserts statuses, counts those flagged new, marks all of them read and
 * deletes by publish date.
 */
package jalvero.tordeno.base.service.poststatus

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.feed2.PostStatusEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

/** New-post badge: posts count as new until the home feed marks them read; old ones are pruned. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostStatusDaoTest {

    /**
     * allowMainThreadQueries lets the DAO calls run straight on the test thread, which Room would
     * otherwise reject.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Application>(), PostStatusEntityDb::class.java
    ).allowMainThreadQueries().build()
    private val dao = db.postStatusDao()
    private val day = ZonedDateTime.of(2024, 5, 1, 12, 0, 0, 0, ZoneOffset.UTC)

    @After
    fun close() = db.close()

    private fun status(uid: String, published: ZonedDateTime, isNew: Boolean) =
        PostStatusEntity(uid, day, published, isSeen = !isNew, isNew = isNew)

    @Test
    fun newPostsCountUntilMarkedReadAndKnownPostsKeepTheirFlags() {
        dao.insert(status("a", day.minusDays(3), isNew = true))
        dao.insert(status("b", day, isNew = true))
        // The second insert of uid "a" with isNew false leaves it new and the count at 2, so
        // inserting a known uid keeps its stored flags.
        dao.insert(status("a", day.minusDays(3), isNew = false))
        assertEquals(2, dao.countNew())
        assertTrue(dao.findByUid("a")!!.isNew)

        dao.markAllRead()
        assertEquals(0, dao.countNew())

        // The cutoff is three days back: "a", published exactly then, is removed, while "b",
        // published on the day itself, stays.
        dao.deletePublishedBefore(day.minusDays(3))
        assertNull(dao.findByUid("a"))
        // Comparing instants ignores the zone the stored date is read back in.
        assertEquals(day.toInstant(), dao.findByUid("b")!!.publishedDate.toInstant())
    }
}
