/*
 * Fetches feed data over HTTP and decodes each JSON response into a feed data object. Every method
 * moves the call onto Dispatchers.IO, adds the caller's Accept header and query parameters, then
 * reads the body as the type it returns. Only getMainFeed builds its address from baseUrl; the
 * others send the path exactly as given.
 */
package app.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import starship.json.addAcceptHeader
import starship.json.appendQueries
import starship.json.appendSections
import starship.json.requestWithPath
import jalvero.starship.core.network.dataobject.FeedDO
import jalvero.starship.core.network.dataobject.FeedItemPayloadDO
import jalvero.starship.core.network.dataobject.FeedNextDO

class MainFeedApi(
    private val baseUrl: String,
    private val client: HttpClient
) {

    suspend fun getMainFeed(
        sections: List<String>,
        accept: String,
        queries: Map<String, String>
    ): FeedDO {
        // The decoded body is the return value, so a failed request or a body that does not match
        // FeedDO reaches the caller as an exception.
        return withContext(Dispatchers.IO) {
            client.requestWithPath(
                baseUrl,
                "feeds/main"
            ) {
                // Sections come before the Accept header and queries, all through the shared
                // request helpers.
                appendSections(sections)
                addAcceptHeader(accept)
                appendQueries(queries)
            }.body<FeedDO>()
        }
    }

    suspend fun getFeed(
        path: String,
        accept: String,
        queries: Map<String, String>
    ): FeedDO {
        return withContext(Dispatchers.IO) {
            client.request(path) {
                addAcceptHeader(accept)
                appendQueries(queries)
                // GET is set explicitly here, while getMainFeed leaves the method to
                // requestWithPath.
                method = HttpMethod.Get
            }.body<FeedDO>()
        }
    }

    /**
     * Sends the same request as getFeed but decodes the response as FeedNextDO, so the response
     * must match that shape.
     */
    suspend fun getFeedNext(
        path: String,
        accept: String,
        queries: Map<String, String>
    ): FeedNextDO {
        return withContext(Dispatchers.IO) {
            client.request(path) {
                addAcceptHeader(accept)
                appendQueries(queries)
                method = HttpMethod.Get
            }.body<FeedNextDO>()
        }
    }

    /**
     * With the defaults, a caller can pass just a path to get a fixed vendor Accept type and no
     * query parameters.
     */
    suspend fun getFeedItemPayload(
        path: String,
        accept: String = "application/vnd.example.tordeno.carouselV2+json",
        queries: Map<String, String> = emptyMap()
    ): FeedItemPayloadDO {
        return withContext(Dispatchers.IO) {
            client.request(path) {
                addAcceptHeader(accept)
                appendQueries(queries)
                method = HttpMethod.Get
            }.body<FeedItemPayloadDO>()
        }
    }
}
