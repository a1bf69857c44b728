package auth.headers

import jalvero.tordeno.base.core.service.ResourceService

/**
 * What a feed repository adds to each request: the source of its Accept headers, and the query
 * parameters (the enabled feature configurations).
 */
interface FeedDelegate {
    fun getApiConfig(): ResourceService

    val apiParameters: Map<String, String>
}

/** The feed requests' additions, from the API settings and the enabled features. */
class FeedRequestDelegate(
    private val resourceService: ResourceService,
    private val enabledFeatures: FeatureConfigurationDelegate,
) : FeedDelegate {

    override fun getApiConfig(): ResourceService = resourceService

    override val apiParameters: Map<String, String>
        get() = enabledFeatures.getAnalyticsParams().mapValues { it.value.toString() }
}
