/*
 * Sends GET and HEAD requests through the injected Ktor HttpClient for post and embedded
 * resources, running each call on Dispatchers.IO. Each method builds an HttpRequestBuilder from
 * the caller's path and accept value and executes it as an HttpStatement. The GET methods then
 * decode the response body into the matching data object, while the HEAD method reads only one
 * header. The only state is the client, so the calls can be made in any order.
 */
package app.api

import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.ktor.util.reflect.TypeInfo
import jalvero.starship.core.network.dataobject.EmbeddedDO
import jalvero.starship.core.network.dataobject.PostDO
import starship.json.addAcceptHeader
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlin.reflect.typeOf

class PostApi(private val client: HttpClient) {

    suspend fun fetchPost(path: String, accept: String): PostDO = withContext(Dispatchers.IO) {
        val request = HttpRequestBuilder().apply {
            url(path)
            addAcceptHeader(accept)
            method = HttpMethod.Get
        }
        val response = HttpStatement(request, client).execute()
        // The TypeInfo carries the Kotlin type when typeOf succeeds and null when it throws. A
        // null body makes the cast to the non-null PostDO throw instead of returning.
        response.call.bodyNullable(TypeInfo(PostDO::class, try { typeOf<PostDO>() } catch (e: Throwable) { null })) as PostDO
    }

    suspend fun fetchEmbedded(path: String, accept: String): EmbeddedDO = withContext(Dispatchers.IO) {
        val request = HttpRequestBuilder().apply {
            url(path)
            addAcceptHeader(accept)
            method = HttpMethod.Get
        }
        val response = HttpStatement(request, client).execute()
        // The decoding is the same as in fetchPost, so a null body fails the EmbeddedDO cast.
        response.call.bodyNullable(TypeInfo(EmbeddedDO::class, try { typeOf<EmbeddedDO>() } catch (e: Throwable) { null })) as EmbeddedDO
    }

    // Returns the response's content-type header without reading the body.
    suspend fun fetchContentType(path: String, accept: String): String? = withContext(Dispatchers.IO) {
        val request = HttpRequestBuilder().apply {
            method = HttpMethod.Head
            url(path)
            addAcceptHeader(accept)
            method = HttpMethod.Head
        }
        val response = HttpStatement(request, client).execute()
        // Returns null when the response carries no content-type header.
        response.headers["content-type"]
    }
}
