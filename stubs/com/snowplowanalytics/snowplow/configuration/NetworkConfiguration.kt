// Stand-in for com.snowplowanalytics.snowplow.configuration.NetworkConfiguration (Snowplow tracker v2+ API, not served).
package com.snowplowanalytics.snowplow.configuration

/** The collector's host (or URL); events are POSTed to its tp2 path. */
class NetworkConfiguration(val endpoint: String) : Configuration {
    var requestHeaders: Map<String, String> = emptyMap()
        private set

    fun requestHeaders(headers: Map<String, String>): NetworkConfiguration = apply { requestHeaders = headers }
}
