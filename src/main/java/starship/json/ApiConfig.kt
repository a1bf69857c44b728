/*
 * Builds the API client objects for one base URL and user agent, all sharing a single Ktor
 * HttpClient that is created on first use from the user agent and the optional client config. Some
 * APIs are given the base URL, always ending in a slash, plus the client. Others get only the
 * client. The default base URL comes from a system property, with a built-in fallback.
 */
package starship.json

import app.api.FeedApi
import app.api.MainFeedApi
import app.api.FeedItemApi
import app.api.FeedService
import app.api.LannedexApi
import app.api.GameApi
import app.api.NotifCenterClient
import app.api.PostApi
import app.api.SearchApi
import app.api.SectionApi
import app.api.HttpClientSetup.createHttpClient
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig

/**
 * Configuration class for the API client.
 * Provides lazy-loaded HTTP client and factory methods for all APIs.
 */
class ApiConfig(
    private val baseUrl: String = defaultBaseUrl,
    private val userAgent: String,
    private val clientConfig: (HttpClientConfig<*>.() -> Unit)? = null
) {

    companion object {
        /**
         * Read once, on first access, and then reused for every instance that takes the default,
         * so later changes to the system property are not seen.
         */
        val defaultBaseUrl: String by lazy { readDefaultBaseUrl() }

        private fun readDefaultBaseUrl(): String =
            System.getProperties().getProperty(
                "org.openapitools.client.baseUrl",
                "https://api.newsroom.example"
            )

        private fun createClient(config: ApiConfig): HttpClient {
            return createHttpClient(config.userAgent, config.clientConfig)
        }
    }

    // HTTP client, created on first use
    private val client by lazy {
        // Building an ApiConfig creates no client; the first factory call does, and every API made
        // from this instance then shares it.
        createClient(this)
    }

    /**
     * Computed on each access: "x" and "x/" both give "x/", so appending a relative path adds
     * exactly one slash.
     */
    private val baseUrlWithSlash: String
        get() = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"

    fun createAccountApi(): NotifCenterClient {
        return NotifCenterClient(baseUrlWithSlash, client)
    }

    /**
     * FeedItemApi, GameApi and PostApi are given only the client, without the base URL.
     */
    fun createFeedApi(): FeedItemApi {
        return FeedItemApi(client)
    }

    fun createHealthApi(): LannedexApi {
        return LannedexApi(baseUrlWithSlash, client)
    }

    fun createStatusApi(): GameApi {
        return GameApi(client)
    }

    fun createMediaApi(): FeedApi {
        return FeedApi(baseUrlWithSlash, client)
    }

    fun createProfileApi(): MainFeedApi {
        return MainFeedApi(baseUrlWithSlash, client)
    }

    fun createSearchApi(): FeedService {
        return FeedService(baseUrlWithSlash, client)
    }

    fun createTokenApi(): PostApi {
        return PostApi(client)
    }

    fun createUploadApi(): SearchApi {
        return SearchApi(baseUrlWithSlash, client)
    }

    fun createSettingsApi(): SectionApi {
        return SectionApi(baseUrlWithSlash, client)
    }
}
