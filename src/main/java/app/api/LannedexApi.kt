/*
 * Loads the currently active lannedex entry, if there is one, from a fixed path under baseUrl. The
 * status is checked before decoding, so an empty 204 reply yields null and is never decoded.
 */
package app.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jalvero.starship.core.network.dataobject.LannedexDO
import starship.json.addAcceptHeader
import starship.json.requestWithPath

class LannedexApi(
    private val baseUrl: String,
    private val client: HttpClient,
) {
    suspend fun fetchLannedex(
        accept: String = "application/vnd.jalvero.tordeno.lannedex.v2+json",
    ): LannedexDO? = withContext(Dispatchers.IO) {
        val response = client.requestWithPath(
            baseUrl,
            LANNEDEX_PATH,
        ) {
            applyPath(accept)
        }
        // 204 No Content: there is no active flash news
        if (response.status.value == 204) {
            return@withContext null
        }
        // Every status other than 204 is decoded here, into a nullable target type.
        response.body<LannedexDO?>()
    }

    /**
     * Only sets the Accept header; the path itself is handed to requestWithPath.
     */
    private fun HttpRequestBuilder.applyPath(accept: String) {
        addAcceptHeader(accept)
    }

    private companion object {
        private const val LANNEDEX_PATH = "lannedex/active"
    }
}
