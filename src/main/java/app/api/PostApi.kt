package app.api

import fq.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import typeinfo.a_2
import jalvero.starship.core.network.dataobject.EmbeddedDO
import jalvero.starship.core.network.dataobject.PostDO
import starship.json.addAcceptHeader
import uq.d_2
import uq.f_2
import vq.g_2
import yq.z_2
import kotlin.reflect.typeOf

class PostApi(private val client: c_2) {

    /**
     * Runs on Dispatchers.IO so the request and body decoding do not block the caller's
     * dispatcher. A decoded value that is not a PostDO fails the cast with ClassCastException.
     */
    suspend fun fetchPost(path: String, accept: String): PostDO = withContext(Dispatchers.IO) {
        val request = d_2().apply {
            f_2.d(this, path)
            addAcceptHeader(accept)
            p(z_2.c)
        }
        val response = g_2(request, client).b()
        // If typeOf throws, null is passed as the type argument and only the class is left.
        response.r3().a(a_2(PostDO::class, try { typeOf<PostDO>() } catch (e: Throwable) { null })) as PostDO
    }

    suspend fun fetchEmbedded(path: String, accept: String): EmbeddedDO = withContext(Dispatchers.IO) {
        val request = d_2().apply {
            f_2.d(this, path)
            addAcceptHeader(accept)
            p(z_2.c)
        }
        val response = g_2(request, client).b()
        response.r3().a(a_2(EmbeddedDO::class, try { typeOf<EmbeddedDO>() } catch (e: Throwable) { null })) as EmbeddedDO
    }

    // Returns the response's content-type header without reading the body.
    suspend fun fetchContentType(path: String, accept: String): String? = withContext(Dispatchers.IO) {
        val request = d_2().apply {
            p(z_2.h)
            f_2.d(this, path)
            addAcceptHeader(accept)
            p(z_2.h)
        }
        val response = g_2(request, client).b()
        response.a()["content-type"]
    }
}
