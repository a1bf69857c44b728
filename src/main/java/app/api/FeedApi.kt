/*
 * Fetches a game center feed, its next pages and its item payloads over the Ktor client, moving
 * each call onto the IO dispatcher. The first feed call goes to a fixed path under baseUrl, while
 * the next-page and item-payload calls take whatever path the caller passes. All three requests
 * get the same caller headers, Accept value and activeConfigurations query through
 * applyFeedParams. Each response body is decoded by the client's content negotiation into the data
 * object type asked for.
 */
package app.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import jalvero.starship.core.network.dataobject.FeedDO
import jalvero.starship.core.network.dataobject.FeedItemPayloadDO
import jalvero.starship.core.network.dataobject.FeedNextDO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import starship.json.addAcceptHeader
import starship.json.appendHeaders
import starship.json.appendQueries
import starship.json.requestWithPath
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

class FeedApi(
    private val baseUrl: String,
    private val client: HttpClient
) {

    suspend fun fetchFeed(
        headers: Map<String, String>,
        accept: String,
        activeConfigurations: String
    ): FeedDO = withContext(Dispatchers.IO) {
        // Only this first feed request is built from baseUrl; the extra headers and query are
        // applied inside the builder block passed here.
        requestWithPath(client, baseUrl, "games/feed/gamecenter") {
            applyFeedParams(headers, accept, activeConfigurations, this)
        }.body<FeedDO>()
    }

    suspend fun fetchFeedNext(
        path: String,
        headers: Map<String, String>,
        accept: String,
        activeConfigurations: String
    ): FeedNextDO = withContext(Dispatchers.IO) {
        HttpRequestBuilder().apply {
            // The given path is used as the whole URL, with no baseUrl joined to it, so it must
            // carry its own host.
            url(path)
            applyFeedParams(headers, accept, activeConfigurations, this)
            // Setting the method after the params means nothing in applyFeedParams can change it
            // away from GET.
            method = HttpMethod.Get
        }.let { HttpStatement(it, client).execute() }
            .body<FeedNextDO>()
    }

    suspend fun fetchFeedItemPayload(
        path: String,
        headers: Map<String, String>,
        accept: String,
        activeConfigurations: String
    ): FeedItemPayloadDO = withContext(Dispatchers.IO) {
        // Built the same way as the next-page request; only the decoded type differs.
        HttpRequestBuilder().apply {
            url(path)
            applyFeedParams(headers, accept, activeConfigurations, this)
            method = HttpMethod.Get
        }.let { HttpStatement(it, client).execute() }
            .body<FeedItemPayloadDO>()
    }

    // Adds the shared headers, accept value and active configuration query to a feed request.
    private fun applyFeedParams(
        headers: Map<String, String>,
        accept: String,
        activeConfigurations: String,
        context: HttpRequestBuilder
    ) {
        // Caller headers go in before Accept, so a later Accept value is added after any the map
        // contains.
        context.appendHeaders(headers)
        context.addAcceptHeader(accept)
        context.appendQueries(mapOf("activeConfigurations" to activeConfigurations))
    }
}
