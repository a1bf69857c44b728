package app.network

import jalvero.tordeno.base.core.service.AppConfiguration
import jalvero.tordeno.base.service.PreferenceServiceImpl
import okhttp3.OkHttpClient

/**
 * Centralizes the shared OkHttp client setup used by the client factories.
 */
abstract class BaseClientFactory(
    private val preferenceService: PreferenceServiceImpl,
    private val developerPropertiesService: AppConfiguration,
) {

    // Blocking of the image host stays off unless this is switched on.
    private var shouldBlockImages = false

    /**
     * Order matters: interceptors run in the order added, so subclass interceptors wrap the delay
     * and image-blocking ones. Socket factory, proxy and DNS set here win over configureBuilder
     * only where they are applied after it.
     */
    open fun buildClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .withCustomDns()
            .let(::applyInterceptors)
            .let(::applyCache)
            .let(::applyConfigure)
            .withSocketFactory()
            .withProxy(preferenceService)
            .withDelay(developerPropertiesService)
            .blockImagesHost(shouldBlockImages)
            .build()
    }

    /**
     * Adapts the Unit-returning hook so it fits the builder chain.
     */
    private fun applyInterceptors(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        addInterceptors(builder)
        return builder
    }

    private fun applyConfigure(builder: OkHttpClient.Builder): OkHttpClient.Builder =
        configureBuilder(builder)

    private fun applyCache(builder: OkHttpClient.Builder): OkHttpClient.Builder =
        addCache(builder)

    /**
     * Adds this client's interceptors to [builder].
     */
    abstract fun addInterceptors(builder: OkHttpClient.Builder)

    /**
     * Hook for further builder configuration; returns [builder] unchanged by default.
     */
    open fun configureBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder =
        builder

    /**
     * Must return the builder that the rest of the chain keeps configuring.
     */
    abstract fun addCache(builder: OkHttpClient.Builder): OkHttpClient.Builder

}
