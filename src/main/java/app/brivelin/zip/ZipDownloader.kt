/*
 * Fetches a ZIP archive over HTTP with the injected Ktor client and returns its bytes wrapped in a
 * Result, logging either outcome.
 */
package app.brivelin.zip

import app.util.Logger
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.isSuccess
import jalvero.starship.core.brivelin.data.repository.HttpDownloadException

class ZipDownloader(
    private val apiClient: HttpClient
) {
    suspend fun downloadZip(zipUrl: String): Result<ByteArray> = runCatching {
        val response = apiClient.get(zipUrl)

        // A non-2xx status becomes an HttpDownloadException, which runCatching turns into a failed
        // Result rather than letting it propagate.
        if (!response.status.isSuccess()) {
            throw HttpDownloadException("Failed to download ZIP from $zipUrl")
        }

        response.body<ByteArray>()
    }.onFailure { e ->
        Logger.logError(e, "onFailure downloadZip: $zipUrl")
    }.onSuccess { response ->
        Logger.logInfo("onSuccess downloadZip for ${zipUrl}")
    }
}
