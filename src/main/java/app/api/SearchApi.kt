package app.api

import fq.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import typeinfo.a_2
import jalvero.starship.core.network.dataobject.FeedItemPayloadDO
import jalvero.starship.core.network.dataobject.FeedNextDO
import jalvero.starship.core.network.dataobject.SearchFeedDO
import starship.json.addAcceptHeader
import starship.json.requestWithPath
import uq.d_2
import uq.f_2
import vq.g_2
import yq.z_2
import kotlin.reflect.typeOf

class SearchApi(private val baseUrl: String, private val client: c_2) {

    // The path is used as given; the base URL is not prepended.
    suspend fun fetchFeedNext(
        path: String,
        accept: String = "application/vnd.jalvero.tordeno.searchResult+json",
    ): FeedNextDO = withContext(Dispatchers.IO) {
        val request = d_2().apply {
            f_2.d(this, path)
            addAcceptHeader(accept)
            p(z_2.c)
        }
        val response = g_2(request, client).b()
        // A failing typeOf lookup is swallowed, and null is passed in its place, leaving only the
        // class.
        response.r3().a(a_2(FeedNextDO::class, try { typeOf<FeedNextDO>() } catch (e: Throwable) { null })) as FeedNextDO
    }

    /**
     * Defaults to the cardV2 media type, while the feed and search calls default to the
     * searchResult type.
     */
    suspend fun fetchFeedItemPayload(
        path: String,
        accept: String = "application/vnd.jalvero.tordeno.cardV2+json",
    ): FeedItemPayloadDO = withContext(Dispatchers.IO) {
        val request = d_2().apply {
            f_2.d(this, path)
            addAcceptHeader(accept)
            p(z_2.c)
        }
        val response = g_2(request, client).b()
        response.r3().a(a_2(FeedItemPayloadDO::class, try { typeOf<FeedItemPayloadDO>() } catch (e: Throwable) { null })) as FeedItemPayloadDO
    }

    /**
     * Unlike the two fetchers above, this path is resolved against baseUrl. The query goes out as
     * parameter q, and vars is not used.
     */
    suspend fun searchStories(
        q: String,
        accept: String = "application/vnd.jalvero.tordeno.searchResult+json",
    ): SearchFeedDO = withContext(Dispatchers.IO) {
        val response = client.requestWithPath(baseUrl, "search/stories") {
            s { params, vars ->
                params.k().e("q", q)
            }
            addAcceptHeader(accept)
        }
        response.r3().a(a_2(SearchFeedDO::class, try { typeOf<SearchFeedDO>() } catch (e: Throwable) { null })) as SearchFeedDO
    }
}
