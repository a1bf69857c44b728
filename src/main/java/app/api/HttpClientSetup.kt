/*
 * Builds a Ktor HttpClient on the OkHttp engine with Gson JSON decoding, header-level logging sent
 * to the app logger, a timeout plugin and a fixed User-Agent. The optional configure block runs
 * last, so callers can add to or override this setup.
 */
package app.api

import io.ktor.serialization.gson.GsonConverter
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import starship.json.PolymorphicGsonConfig
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

object HttpClientSetup {

    @JvmStatic
    fun createHttpClient(
        userAgent: String,
        configure: (HttpClientConfig<*>.() -> Unit)?
    ): HttpClient = HttpClient(io.ktor.client.engine.okhttp.OkHttp) {
        install(ContentNegotiation) {
            // Typed body<T>() calls on JSON responses decode through this Gson instance.
            register(ContentType.Application.Json, GsonConverter(PolymorphicGsonConfig.getGson()))
        }
        install(Logging) {
            // HEADERS hands the headers of every request and response to HttpLogger, with Authorization masked.
            level = LogLevel.HEADERS
            logger = HttpLogger()
            sanitizeHeader { header -> header == HttpHeaders.Authorization }
        }
        // No limits are set here, so timeouts apply only where a request or the configure block
        // sets them.
        install(io.ktor.client.plugins.HttpTimeout)
        install(UserAgent) {
            agent = userAgent
        }
        // A null configure leaves the client exactly as set up above.
        configure?.invoke(this)
    }

    private class HttpLogger : Logger {
        override fun log(message: String) {
            // Each Ktor log line is passed as is to logging.Logger.
            logging.Logger.log(message)
        }
    }
}
