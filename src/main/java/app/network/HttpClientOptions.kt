/*
 * Builder extensions set DNS, socket tagging, an optional HTTP proxy, an optional per-request
 * delay and optional host blocking. Each returns the same builder so the calls chain, and the
 * interceptors they add run in the order they were added.
 */
package app.network

import android.os.SystemClock
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import javax.net.SocketFactory
import jalvero.tordeno.base.core.service.AppConfiguration
import jalvero.tordeno.base.service.PreferenceServiceImpl
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient

internal fun OkHttpClient.Builder.blockImagesHost(shouldBlockImages: Boolean): OkHttpClient.Builder =
    apply {
        if (shouldBlockImages) {
            interceptors().add(Interceptor { chain ->
                val originalRequest = chain.request()
                // Matches a substring of the full URL, so the name anywhere in the path or query
                // is blocked too; the exception ends the chain before any network call.
                if (originalRequest.url.toString().contains("images.cdn.example")) {
                    throw RuntimeException("Blocking request from images.cdn.example")
                }
                chain.proceed(originalRequest)
            })
        }
    }

// Any lookup failure resolves to no addresses instead of throwing.
internal fun OkHttpClient.Builder.withCustomDns(): OkHttpClient.Builder = dns(object : Dns {
    override fun lookup(hostname: String): List<InetAddress> =
        runCatching { Dns.SYSTEM.lookup(hostname) }.getOrDefault(emptyList())
})

internal fun OkHttpClient.Builder.withSocketFactory(): OkHttpClient.Builder = apply {
    socketFactory(TrafficStatsSocketFactory(SocketFactory.getDefault()))
}

internal fun OkHttpClient.Builder.withProxy(
    preferenceService: PreferenceServiceImpl
): OkHttpClient.Builder = apply {
    val server = preferenceService.proxyServer
    // A blank server yields null and leaves the proxy setting untouched; otherwise that host on
    // port 8888 is used.
    val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress(server, 8888)).takeUnless { server.isBlank() }
    if (proxy != null) {
        proxy(proxy)
    }
}

internal fun OkHttpClient.Builder.withDelay(
    developerPropertiesService: AppConfiguration
): OkHttpClient.Builder = apply {
    val delayDuration = developerPropertiesService.cacheDurationMillis
    // Zero or negative values add nothing; a value of 500 makes each request wait 500 ms on its
    // calling thread.
    if (delayDuration > 0) {
        interceptors().add(Interceptor { chain ->
            val originalRequest = chain.request()
            SystemClock.sleep(delayDuration)
            chain.proceed(originalRequest)
        })
    }
}
