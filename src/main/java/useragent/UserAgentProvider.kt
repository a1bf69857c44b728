package useragent

/**
 * The app's user agent, set once when the application is constructed and sent with every API,
 * image and OkHttp request.
 */
object UserAgentProvider {

    @Volatile
    private var userAgent = "okhttp"

    @JvmStatic
    fun initialize(appName: String, versionName: String, applicationId: String, versionCode: Int, sdkInt: Int) {
        userAgent = "$appName/$versionName ($applicationId; build:$versionCode; Android $sdkInt)"
    }

    @JvmStatic
    fun userAgent(): String = userAgent
}
