/*
 * Builds a client that keeps responses in a private disk cache and rewrites Cache-Control headers
 * according to connectivity. Through the base class, addInterceptors and addCache run for each
 * built client, all sharing one Cache instance. Offline reads are forced from cache; online
 * responses are marked fresh for an hour.
 */
package app.network

import android.app.Application
import android.content.Context
import java.util.concurrent.TimeUnit
import connectivity.ConnectivityService
import jalvero.tordeno.base.core.service.AppConfiguration
import jalvero.tordeno.base.service.PreferenceServiceImpl
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Builds an [OkHttpClient] that reads from a dedicated video disk cache.
 */
class CachingClientFactory(
    preferenceService: PreferenceServiceImpl,
    developerPropertiesService: AppConfiguration,
    application: Application,
    private val connectivityService: ConnectivityService
) : BaseClientFactory(preferenceService, developerPropertiesService) {

    /**
     * 150 * 1024 * 1024 = 157,286,400 bytes in the app-private "video_cache" directory.
     */
    private val cache: Cache =
        Cache(application.getDir("video_cache", Context.MODE_PRIVATE), 150L * 1024 * 1024)

    override fun addInterceptors(builder: OkHttpClient.Builder) {
        builder.interceptors().add(cacheControl())
        // The application-level copy sees the request before the cache, while the network-level
        // copy runs only when the request reaches the network.
        builder.networkInterceptors().add(cacheControl())
    }

    override fun addCache(builder: OkHttpClient.Builder): OkHttpClient.Builder =
        builder.cache(cache)

    /**
     * Offline, the request accepts a cached copy up to 28 days (2,419,200 seconds) stale; online
     * it passes unchanged.
     */
    private fun cacheControl() = Interceptor { chain ->
        val request = if (connectivityService.isConnected) chain.request() else chain.request().newBuilder()
            .header("Cache-Control", "public, only-if-cached, max-stale=${TimeUnit.DAYS.toSeconds(28)}")
            .build()
        val originalResponse: Response = chain.proceed(request)
        // Connectivity is checked again after the response arrives, so the rewritten header reflects the
        // state at that moment.
        if (connectivityService.isConnected) {
            val maxAge = TimeUnit.HOURS.toSeconds(1) // read from cache for 1 hour
            return@Interceptor originalResponse.newBuilder()
                .header("Cache-Control", "public, max-age=$maxAge")
                .build()
        } else {
            val maxStale = TimeUnit.DAYS.toSeconds(28) // tolerate 4-weeks stale
            return@Interceptor originalResponse.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                .build()
        }
    }
}
