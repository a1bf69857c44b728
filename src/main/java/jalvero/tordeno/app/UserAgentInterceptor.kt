/*
 * Adds the shared user agent from UserAgentProvider as the user-agent header on every request
 * through this interceptor.
 */
package jalvero.tordeno.app

import okhttp3.Interceptor
import okhttp3.Response
import useragent.UserAgentProvider

class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .header("user-agent", UserAgentProvider.userAgent())
                .build(),
        )
    }
}
