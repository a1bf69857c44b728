package starship.json

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import retrofit2.Call
import retrofit2.Response

// Internal helpers per request
internal fun HttpRequestBuilder.appendHeaders(headers: Map<String, String>) {
    // Entries with an empty key or value are dropped. Blank but non-empty ones are still sent.
    headers
        .filterKeys { it.isNotEmpty() }
        .filterValues { it.isNotEmpty() }
        .forEach { (k, v) -> header(k, v) }
}

internal fun HttpRequestBuilder.appendQueries(queries: Map<String, String>) {
    queries
        .filterKeys { it.isNotEmpty() }
        .filterValues { it.isNotEmpty() }
        .forEach { (k, v) -> parameter(k, v) }
}

internal fun HttpRequestBuilder.appendSections(sections: List<String>) {
    if (sections.isNotEmpty()) {
        // Each non-blank section adds its own "sections" parameter. ["a", "", "b"] gives
        // sections=a&sections=b.
        sections.filter { it.isNotBlank() }.forEach { section ->
            parameter("sections", section)
        }
    }
}

/**
 * Builds a GET request for [path], applies [block] and executes it.
 */
suspend fun request(client: HttpClient, path: String, block: HttpRequestBuilder.() -> Unit): Any? {
    val context = HttpRequestBuilder()
    context.url(path)
    context.block()
    // The method is set after block runs, so block cannot change it, and every request here is a
    // GET.
    context.method = HttpMethod.Get

    // Execute request with Ktor client
    return HttpStatement(context, client).execute()
}

/**
 * Request with path parameters.
 */
suspend fun requestWithPath(
    client: HttpClient,
    basePath: String,
    path: String,
    block: HttpRequestBuilder.() -> Unit
): HttpResponse {
    val context = HttpRequestBuilder()
    // The parts are joined with no separator. For "/v1" and "items" the URL becomes "/v1items".
    context.url(basePath + path)
    context.block()
    context.method = HttpMethod.Get

    return HttpStatement(context, client).execute()
}

@JvmName("requestWithPathOnClient")
suspend fun HttpClient.requestWithPath(
    basePath: String,
    path: String,
    block: HttpRequestBuilder.() -> Unit
): HttpResponse = requestWithPath(this, basePath, path, block)

/**
 * Add Accept header to context if not blank.
 */
internal fun HttpRequestBuilder.addAcceptHeader(accept: String) {
    if (accept.isNotBlank()) {
        header("Accept", accept)
    }
}

/**
 * Convert a suspend function to Call<Any?> for compatibility with Retrofit.
 */
internal fun toRetrofitCall(item: suspend () -> Any?): Call<Any?> {
    return CoroutineCall(item)
}

/**
 * Convert a value into a success Retrofit Response.
 */
internal fun <T> successResponse(value: T): Response<T> {
    return Response.success(value)
}

/**
 * Run a suspend block and emit its result wrapped in a success response.
 */
internal fun <T> asResult(getItem: suspend () -> T): Single<Response<T>> = rxSingle {
    // An exception from getItem reaches the Single as an error, not as an error Response.
    val value = getItem()
    Response.success(value)
}
