/*
 * Fetches feed data over HTTP through the injected client and decodes each response body into a
 * data object. Every call is a GET carrying an activeConfigurations query parameter and switches
 * to the IO dispatcher, so callers may suspend from any context. Three calls take a full URL from
 * the caller, while the showcase call builds its address from the stored baseUrl.
 */
package app.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jalvero.starship.core.network.dataobject.FeedDO
import jalvero.starship.core.network.dataobject.FeedItemPayloadDO
import jalvero.starship.core.network.dataobject.FeedNextDO
import starship.json.requestWithPath

/**
 * Loads feed data over HTTP. Every request runs on the IO dispatcher.
 */
class FeedService(
    private val baseUrl: String,
    private val client: HttpClient
) {

    /**
     * GET {url}?activeConfigurations=... with the given extra headers.
     */
    suspend fun fetchItemPayload(
        url: String,
        requestHeaders: Map<String, String>,
        activeConfigurations: String
    ): FeedItemPayloadDO = withContext(Dispatchers.IO) {
        client.get(url) {
            headers {
                // Entries are appended one by one, so an empty map adds no headers.
                for ((key, value) in requestHeaders) {
                    append(key, value)
                }
            }
            parameter("activeConfigurations", activeConfigurations)
        }.body<FeedItemPayloadDO>()
    }

    /**
     * GET {url}?activeConfigurations=... with the given Accept header.
     */
    suspend fun fetchNextFeed(
        url: String,
        accept: String,
        activeConfigurations: String
    ): FeedNextDO = withContext(Dispatchers.IO) {
        client.get(url) {
            // Only Accept is set here, unlike fetchItemPayload, which forwards any header map.
            header("Accept", accept)
            parameter("activeConfigurations", activeConfigurations)
        }.body<FeedNextDO>()
    }

    /**
     * GET {url}?activeConfigurations=... with the given Accept header.
     */
    suspend fun fetchItemPayloadWithAccept(
        url: String,
        accept: String,
        activeConfigurations: String
    ): FeedItemPayloadDO = withContext(Dispatchers.IO) {
        client.get(url) {
            header("Accept", accept)
            parameter("activeConfigurations", activeConfigurations)
        }.body<FeedItemPayloadDO>()
    }

    /**
     * GET feeds/showcase relative to the base URL.
     */
    suspend fun fetchRensaRix(
        accept: String,
        readerId: String,
        deviceInstanceId: String,
        lazy: Boolean,
        activeConfigurations: String
    ): FeedDO = withContext(Dispatchers.IO) {
        // The address comes from baseUrl and this relative path through requestWithPath, not from
        // a URL the caller supplies.
        requestWithPath(client, baseUrl, "feeds/showcase") {
            header("Accept", accept)
            parameter("readerId", readerId)
            parameter("deviceInstanceId", deviceInstanceId)
            // The Boolean goes out as text, so the query reads lazy=true or lazy=false.
            parameter("lazy", lazy)
            parameter("activeConfigurations", activeConfigurations)
        }.body<FeedDO>()
    }
}
