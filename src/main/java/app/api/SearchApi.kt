/*
 * Fetches search results, feed continuations and feed item payloads over the injected Ktor
 * HttpClient, running each call on Dispatchers.IO. Each response is decoded into its data object.
 * fetchFeedNext and fetchFeedItemPayload take a full caller-supplied path and have default vendor
 * accept types. searchStories instead hands the stored base URL and a fixed relative path to
 * requestWithPath and adds the query as the q parameter. The class holds only the base URL and the
 * client, so its methods can be called in any order.
 */
package app.api

import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.ktor.util.reflect.TypeInfo
import jalvero.starship.core.network.dataobject.FeedItemPayloadDO
import jalvero.starship.core.network.dataobject.FeedNextDO
import jalvero.starship.core.network.dataobject.SearchFeedDO
import starship.json.addAcceptHeader
import starship.json.requestWithPath
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlin.reflect.typeOf

class SearchApi(private val baseUrl: String, private val client: HttpClient) {

    // The path is used as given; the base URL is not prepended.
    suspend fun fetchFeedNext(
        path: String,
        accept: String = "application/vnd.jalvero.tordeno.searchResult+json",
    ): FeedNextDO = withContext(Dispatchers.IO) {
        val request = HttpRequestBuilder().apply {
            url(path)
            addAcceptHeader(accept)
            method = HttpMethod.Get
        }
        val response = HttpStatement(request, client).execute()
        response.call.bodyNullable(TypeInfo(FeedNextDO::class, try { typeOf<FeedNextDO>() } catch (e: Throwable) { null })) as FeedNextDO
    }

    suspend fun fetchFeedItemPayload(
        path: String,
        accept: String = "application/vnd.jalvero.tordeno.cardV2+json",
    ): FeedItemPayloadDO = withContext(Dispatchers.IO) {
        val request = HttpRequestBuilder().apply {
            url(path)
            addAcceptHeader(accept)
            method = HttpMethod.Get
        }
        val response = HttpStatement(request, client).execute()
        // The TypeInfo falls back to a null Kotlin type if typeOf throws. A body that decodes to
        // null makes the non-null cast throw.
        response.call.bodyNullable(TypeInfo(FeedItemPayloadDO::class, try { typeOf<FeedItemPayloadDO>() } catch (e: Throwable) { null })) as FeedItemPayloadDO
    }

    suspend fun searchStories(
        q: String,
        accept: String = "application/vnd.jalvero.tordeno.searchResult+json",
    ): SearchFeedDO = withContext(Dispatchers.IO) {
        // This is the only method that uses baseUrl, passing it together with the relative path
        // "search/stories" to requestWithPath.
        val response = client.requestWithPath(baseUrl, "search/stories") {
            url { params ->
                params.parameters.append("q", q)
            }
            addAcceptHeader(accept)
        }
        // The decoding follows the same pattern as the other methods, so a null body fails the
        // SearchFeedDO cast.
        response.call.bodyNullable(TypeInfo(SearchFeedDO::class, try { typeOf<SearchFeedDO>() } catch (e: Throwable) { null })) as SearchFeedDO
    }
}
