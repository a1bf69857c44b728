/*
 * Fetches one feed item over HTTP with the shared Ktor client and decodes it into
 * FeedItemPayloadDO. The request is built by hand on the IO dispatcher in a fixed order: URL,
 * Accept header, GET method, then execution and body decoding.
 */
package app.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jalvero.starship.core.network.dataobject.FeedItemPayloadDO
import starship.json.addAcceptHeader

class FeedItemApi(
    private val client: HttpClient,
) {
    /**
     * Callers may pass a narrower accept value; the default offers all four post media types, so
     * the server may answer with any of them.
     */
    suspend fun fetchFeedItem(
        path: String,
        accept: String = FEED_ITEM_ACCEPT_STRING,
    ): FeedItemPayloadDO = withContext(Dispatchers.IO) {
        val context = HttpRequestBuilder()
        context.url(path)
        context.addAcceptHeader(accept)
        context.method = HttpMethod.Get
        val response = HttpStatement(context, client).execute()
        response.body<FeedItemPayloadDO>()
    }

    private companion object {
        /**
         * The four vendor media types are joined with commas into one Accept value, which is how a
         * header lists alternatives.
         */
        private const val FEED_ITEM_ACCEPT_STRING =
            "application/vnd.jalvero.tordeno.audioPost+json," +
                "application/vnd.jalvero.tordeno.dossierPost+json," +
                "application/vnd.jalvero.tordeno.signaturePost+json," +
                "application/vnd.jalvero.tordeno.stdPost+json"
    }
}
