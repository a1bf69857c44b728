/*
 * Fetches game listings and single game content with one shared Ktor client. Both methods build a
 * GET request on the IO dispatcher, pass the caller's queries map to appendHeaders, set their own
 * vendor Accept type, add query parameters and decode the body into a data object.
 */
package app.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jalvero.starship.core.network.dataobject.SelteViaPayloadDO
import jalvero.starship.core.network.dataobject.GameContentDO
import starship.json.addAcceptHeader
import starship.json.appendHeaders

class GameApi(
    private val client: HttpClient,
) {
    suspend fun fetchSelteVia(
        queries: Map<String, String>,
        path: String,
        level: String,
        progress: String,
        pageSize: Int,
        activeConfigurations: String,
    ): SelteViaPayloadDO = withContext(Dispatchers.IO) {
        val context = HttpRequestBuilder()
        context.url(path)
        // The queries map goes to appendHeaders rather than parameter, so its entries are not
        // added as URL query parameters here.
        context.appendHeaders(queries)
        context.addAcceptHeader("application/vnd.jalvero.tordeno.games.archive+json")
        context.parameter("level", level)
        context.parameter("progress", progress)
        // parameter() sends the value's text form, so a pageSize of 20 becomes pageSize=20.
        context.parameter("pageSize", pageSize)
        context.parameter("activeConfigurations", activeConfigurations)
        context.method = HttpMethod.Get
        val response = HttpStatement(context, client).execute()
        response.body<SelteViaPayloadDO>()
    }

    suspend fun fetchGameContent(
        queries: Map<String, String>,
        path: String,
        activeConfigurations: String,
    ): GameContentDO = withContext(Dispatchers.IO) {
        val context = HttpRequestBuilder()
        context.url(path)
        context.appendHeaders(queries)
        context.addAcceptHeader("application/vnd.jalvero.tordeno.htmlGame+json")
        // The vertical preroll configuration is always appended, so "a,b" is sent as
        // "a,b,adPrerollVertical", and a value that already contains it carries it twice.
        context.parameter("activeConfigurations", "$activeConfigurations,adPrerollVertical")
        context.method = HttpMethod.Get
        val response = HttpStatement(context, client).execute()
        response.body<GameContentDO>()
    }
}
