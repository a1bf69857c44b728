/*
 * Builds one shared Ktor HttpClient that encodes and decodes JSON through ContentNegotiation with
 * a permissive kotlinx Json setup. Building the client calls configureHttpClient, which installs
 * the plugin, whose setup in turn builds the Json through configureJson.
 */
package app.network.http

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object JsonHttpClient {
    /**
     * Created once, when the object is first accessed, and reused by every caller.
     */
    val httpClient: HttpClient =
        HttpClient { configureHttpClient(this) }

    private fun configureHttpClient(httpClient: HttpClientConfig<*>) {
        httpClient.install(ContentNegotiation) {
            installJsonContentNegotiation(this)
        }
    }

    private fun installJsonContentNegotiation(install: ContentNegotiationConfig) =
        install.json(
            json = Json {
                configureJson(this)
            },
        )

    private fun configureJson(builder: JsonBuilder) {
        builder.encodeDefaults = true
        builder.isLenient = true
        // A null for a non-nullable property, or an unknown enum value, falls back to that
        // property's default instead of failing decoding.
        builder.coerceInputValues = true
        builder.ignoreUnknownKeys = true
    }
}
