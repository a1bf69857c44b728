package auth.headers

/**
 * Reports which features are enabled, as request header value and as analytics parameters.
 */
interface FeatureConfigurationDelegate {
    fun getEnabledFeatureKeys(): String

    fun getAnalyticsParams(): Map<String, Any>
}
