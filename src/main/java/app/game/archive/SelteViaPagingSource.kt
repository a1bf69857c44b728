package app.game.archive

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import seltevia.SelteViaEntry
import seltevia.SelteViaFilter
import gamedata.GameArchiveDataSource
import logging.Logger

class SelteViaPagingSource(
    private val dataSource: GameArchiveDataSource,
    private val type: String,
    private val progress: SelteViaFilter,
    private val initialUrl: String,
    private val pageSize: Int
) : PagingSource<String, SelteViaEntry>() {

    // Urls of the loaded pages by page number, used for the previous keys.
    private val pageUrls = mutableMapOf<Int, String>()

    // Ids already loaded, so that later pages skip them.
    private val loadedIds = mutableListOf<String>()

    private var isFirstLoad = true

    override suspend fun load(params: LoadParams<String>): LoadResult<String, SelteViaEntry> {
        return try {
            val url = params.key ?: initialUrl
            val uri = Uri.parse(url)
            // A url with no page parameter counts as page 1; a page value that is not a number
            // throws and ends as LoadResult.Error.
            val pageNumber = uri.getQueryParameter("page")?.toInt() ?: 1
            val response = dataSource.fetchPage(uri.toString(), type, progress.id, pageSize)
            pageUrls[pageNumber] = uri.toString()
            // A null response yields an empty page with no next key, which ends paging.
            val results = response?.items.orEmpty().distinctBy { it.id }
            // Ids returned again on a later page are dropped, so each entry appears only once.
            val distinctResults = results.filterNot { loadedIds.contains(it.id) }
            loadedIds.addAll(distinctResults.map { it.id })
            isFirstLoad = false
            // The previous key is the url this source loaded for that page; a source that started
            // further on takes this url with the page number one less.
            LoadResult.Page(
                data = distinctResults,
                prevKey = if (pageNumber == 1) null else pageUrls[pageNumber - 1]
                    ?: url.replace(Regex("([?&]page=)\\d+"), "\$1${pageNumber - 1}"),
                nextKey = response?.nextPage
            )
        } catch (ex: Throwable) {
            Logger.instance.error(ex, "Error when getting SelteViaPayload")
            LoadResult.Error(ex)
        }
    }

    override fun getRefreshKey(state: PagingState<String, SelteViaEntry>): String? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition) ?: return null
        // Refreshing from the anchor page's previous key reloads starting one page before it.
        return anchorPage.prevKey
    }
}
