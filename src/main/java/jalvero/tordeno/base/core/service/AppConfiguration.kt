package jalvero.tordeno.base.core.service

/**
 * Represents the app configuration.
 */
interface AppConfiguration {
    val apiKey: String?
    val displayPolicy: DisplayPolicy
    val appName: String
    val isDebug: Boolean
    val cacheDurationMillis: Long
    val baseUrl: String

    /**
     * In seconds, whereas the cache duration is given in milliseconds.
     */
    val timeoutSeconds: Int
    val isVerbose: Boolean
    val clientId: String
    val isCached: Boolean
    val environment: String

    /**
     * A nullable Int, unlike the other numeric values, so it may be null.
     */
    val retryCount: Int?
    val locale: String
    val bundleId: String
    val isEnabled: Boolean
    val userAgent: String
    val isTestMode: Boolean
}
