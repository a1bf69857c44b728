package app.api

import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import typeinfo.a_2
import jalvero.starship.core.network.dataobject.EmbeddedDO
import jalvero.starship.core.network.dataobject.PostDO
import starship.json.addAcceptHeader
import io.ktor.client.request.HttpRequestBuilder
import uq.f_2
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlin.reflect.typeOf

class PostApi(private val client: HttpClient) {

    /**
     * Runs on Dispatchers.IO so the request and body decoding do not block the caller's
     * dispatcher. A decoded value that is not a PostDO fails the cast with ClassCastException.
     */
    suspend fun fetchPost(path: String, accept: String): PostDO = withContext(Dispatchers.IO) {
        val request = HttpRequestBuilder().apply {
            f_2.d(this, path)
            addAcceptHeader(accept)
            p(HttpMethod.c)
        }
        val response = HttpStatement(request, client).b()
        // If typeOf throws, null is passed as the type argument and only the class is left.
        response.r3().a(a_2(PostDO::class, try { typeOf<PostDO>() } catch (e: Throwable) { null })) as PostDO
    }

    suspend fun fetchEmbedded(path: String, accept: String): EmbeddedDO = withContext(Dispatchers.IO) {
        val request = HttpRequestBuilder().apply {
            f_2.d(this, path)
            addAcceptHeader(accept)
            p(HttpMethod.c)
        }
        val response = HttpStatement(request, client).b()
        response.r3().a(a_2(EmbeddedDO::class, try { typeOf<EmbeddedDO>() } catch (e: Throwable) { null })) as EmbeddedDO
    }

    // Returns the response's content-type header without reading the body.
    suspend fun fetchContentType(path: String, accept: String): String? = withContext(Dispatchers.IO) {
        val request = HttpRequestBuilder().apply {
            p(HttpMethod.h)
            f_2.d(this, path)
            addAcceptHeader(accept)
            p(HttpMethod.h)
        }
        val response = HttpStatement(request, client).b()
        response.a()["content-type"]
    }
}
