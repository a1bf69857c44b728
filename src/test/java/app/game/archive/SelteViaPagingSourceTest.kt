/*
 * Checks SelteViaPagingSource against an in-memory archive of two pages keyed by URL. Game g1
 * appears twice on page one, and g2 appears on both pages, so each entry must come out only once
 * across loads. The test also checks the prev and next keys, and the arguments handed to the data
 * source. Finally it checks that a refresh starting at page 2 still links back to page 1.
 */
package app.game.archive

import android.app.Application
import androidx.paging.PagingSource
import app.textobject.TextObjectModel
import gamedata.GameArchiveDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import seltevia.SelteViaEntry
import seltevia.SelteViaFilter
import seltevia.SelteViaPayload

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelteViaPagingSourceTest {

    private val base = "https://games.example/games/archive"
    /**
     * Each data source call is recorded as URL, game type, filter string and page size, in call
     * order.
     */
    private val requests = mutableListOf<List<Any>>()

    private fun game(id: String) =
        SelteViaEntry.Game(id, "$base/$id", TextObjectModel.default, 0f, null)

    private val pages = mapOf(
        base to SelteViaPayload(
            listOf(SelteViaEntry.Header("june", TextObjectModel.default), game("g1"), game("g1"), game("g2")),
            "$base?page=2",
        ),
        "$base?page=2" to SelteViaPayload(listOf(game("g2"), game("g3")), null),
    )

    private val source = object : GameArchiveDataSource {
        override suspend fun loadSelteVia(url: String, type: String, progress: String, pageSize: Int): SelteViaPayload? {
            requests += listOf(url, type, progress, pageSize)
            return pages[url]
        }
    }

    @Test
    fun pagesKeepEachArchiveEntryOnceAndLinkBackToThePreviousPage() = runBlocking {
        val paging = SelteViaPagingSource(source, "wordle_4", SelteViaFilter.InProgress, base, 32)

        val first = paging.load(PagingSource.LoadParams.Refresh(null, 32, false)) as PagingSource.LoadResult.Page
        // The header keeps its place and the second g1 is dropped, so the ids come out as june,
        // g1, g2.
        assertEquals(listOf("june", "g1", "g2"), first.data.map { it.id })
        assertEquals(null, first.prevKey)
        assertEquals("$base?page=2", first.nextKey)

        val second = paging.load(PagingSource.LoadParams.Append(first.nextKey!!, 32, false)) as PagingSource.LoadResult.Page
        // g2 was already shown on page one, so only g3 remains, and the prev key is the URL that
        // loaded page one.
        assertEquals(listOf("g3"), second.data.map { it.id })
        assertEquals(base, second.prevKey)
        assertEquals(null, second.nextKey)

        // The first call passes the base URL, the game type, the InProgress filter as "inProgress"
        // and the page size 32.
        assertEquals(listOf(base, "wordle_4", "inProgress", 32), requests.first())

        // A fresh source that starts at page 2, as a refresh from page 3 gives, still links back to page 1.
        val fresh = SelteViaPagingSource(source, "wordle_4", SelteViaFilter.InProgress, base, 32)
            .load(PagingSource.LoadParams.Refresh("$base?page=2", 32, false)) as PagingSource.LoadResult.Page
        // Here the prev key is the base URL with page=1 added, not the bare base URL that the
        // appended page returned.
        assertEquals("$base?page=1", fresh.prevKey)
    }
}
