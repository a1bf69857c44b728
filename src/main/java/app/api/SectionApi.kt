/*
 * Builds section feed URLs and loads the app's root section as SectionResultDO. Both start from
 * baseUrl and append a fixed path by plain string concatenation.
 */
package app.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jalvero.starship.core.network.dataobject.SectionResultDO
import starship.json.SectionQuery
import starship.json.addAcceptHeader
import io.ktor.client.request.request

class SectionApi(
    val baseUrl: String,
    private val client: HttpClient,
) {
    /**
     * No separator is inserted, so baseUrl must end with a slash; the result is baseUrl, then
     * "feeds/main", then the text from SectionQuery.toQueryParam(sectionId).
     */
    fun buildSectionUrl(sectionId: String): String {
        return StringBuilder(baseUrl)
            .append(SECTION_PATH)
            .append(SectionQuery.toQueryParam(sectionId))
            .toString()
    }

    suspend fun fetchSection(
        path: String
    ): SectionResultDO = withContext(Dispatchers.IO) {
        // The URL is always baseUrl plus "sections/app"; the path argument only sets the Accept
        // header, and since no method is set, Ktor sends a GET.
        val response = client.request("$baseUrl$ROOT_SECTION_PATH") {
            applyPath(path)
        }
        response.body<SectionResultDO>()
    }

    // The given value is sent as the Accept header of the request.
    private fun HttpRequestBuilder.applyPath(path: String) {
        addAcceptHeader(path)
    }

    private companion object {
        private const val SECTION_PATH = "feeds/main"
        private const val ROOT_SECTION_PATH = "sections/app"
    }
}
