package app.userdata

import android.net.Uri
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper

/**
 * Class responsible for injecting user information into URLs based on specific configurations.
 * This class determines which URLs should receive user data based on the `UrlHandlingDO` configurations.
 */
class UrlParameterInjector(
    private val userMetaDataContextUseCase: UserMetaDataContextUseCase,
    private val remoteConfigHelper: RemoteConfigurationValuesHelper,
) {

    // Appends user information to a URL if userInfo is true.
    private fun appendUserParams(
        url: Uri,
        userInfo: Boolean,
    ): Uri {
        return when {
            userInfo -> {
                var uri = url.buildUpon()
                val initialLists = userMetaDataContextUseCase.buildUserParams()

                initialLists.forEach {
                    uri = uri.appendQueryParameter(it.first, it.second)
                }
                uri.build()
            }
            else -> url
        }
    }

    // Appends identity information to a URL if deviceInfo is true.
    private fun appendIdentityParams(
        url: Uri,
        deviceInfo: Boolean,
    ): Uri {
        return when {
            deviceInfo -> {
                var uri = url.buildUpon()
                val initialLists = userMetaDataContextUseCase.buildIdentityParams()

                initialLists.forEach {
                    uri = uri.appendQueryParameter(it.first, it.second)
                }
                uri.build()
            }

            else -> url
        }
    }

    /**
     * No encoding here; values come pre-encoded from the use case, e.g. [("a","1"),("b","2")] ->
     * "a=1&b=2".
     */
    private fun joinQueries(queries: List<Pair<String, String>>): String {
        return queries.joinToString(differentAndSign) { (key, value) ->
            "$key=$value"
        }
    }

    // Replaces placeholder query parameters in the URL with actual values.
    fun replaceUrlPlaceholders(urlString: String): String {
        // The userInfo placeholder receives identity params and the deviceInfo placeholder
        // receives platform/device params, matching addUserInfoToUri.
        val userInfo = userMetaDataContextUseCase.buildIdentityParams()
        val deviceInfo = userMetaDataContextUseCase.buildUserParams()

        timber.log.Timber.v("Validating Url Parameters $urlString")

        var userInfoParams = joinQueries(userInfo)
        var deviceInfoParams = joinQueries(deviceInfo)

        // Replace placeholder query parameters in the URL
        val modifiedUrlString = urlString
            .replace(USER_INFO_QUERY_STRING_PARAMETER, userInfoParams)
            .replace(DEVICE_INFO_QUERY_STRING_PARAMETER, deviceInfoParams)

        return modifiedUrlString
    }

    // Adds user identity and metadata to a URI if defined in the remote URL handling configuration.
    fun addUserInfoToUri(uri: Uri): Uri {

        val uriString = uri.toString()

        // The first configuration whose path regex matches anywhere in the URL wins, so
        // configuration order matters; an invalid pattern throws.
        val isOfTypeUrlModification = remoteConfigHelper
            .urlHandlingConfigurations
            .firstOrNull { configuration ->
                Regex(configuration.path).containsMatchIn(uriString)
            }

        isOfTypeUrlModification?.let { configuration ->

            val userInfoConfig = configuration.userInfo && !uriString.contains("userInfo=true")
            // A URL already holding a placeholder gets nothing appended for that group.
            val deviceInfoConfig = configuration.deviceInfo && !uriString.contains("deviceInfo=true")

            // Identity params are appended first, so they precede the platform params in the
            // query.
            val uriWithIdentity = appendIdentityParams(uri, userInfoConfig)
            return appendUserParams(uriWithIdentity, deviceInfoConfig)
        }

        // With no matching configuration the URI is returned unchanged.
        return uri
    }

    companion object {
        private const val USER_INFO_QUERY_STRING_PARAMETER = "userInfo=true"
        private const val DEVICE_INFO_QUERY_STRING_PARAMETER = "deviceInfo=true"
        private const val differentAndSign = "&"
    }
}
