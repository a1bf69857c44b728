/*
 * Configures Glide so that image URL loads go through an OkHttp client whose interceptor sets a
 * user-agent header on every request. registerComponents builds the client and swaps it in as the
 * loader for ImageUrl-to-stream fetches.
 */
package jalvero.tordeno.app

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import imagemodel.ImageUrl
import imaging.ImageModule
import java.io.InputStream
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import useragent.UserAgentProvider

/**
 * Registers an OkHttp client that adds a user agent header to Glide image requests
 */
internal class BrideRiaMobileGlideModule : ImageModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(UserAgentInterceptor())
                .build()
        // replace rather than append, so this loader is used instead of any previously registered
        // one for ImageUrl to InputStream.
        registry.replace(ImageUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
    }

    private class UserAgentInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(
                    chain.request().newBuilder()
                         .header("user-agent", UserAgentProvider.userAgent())
                         .build()
            )
        }
    }
}
