package app.ads

import android.net.Uri

/**
 * Ad request targeting: consent, user id, the video ad tag URI and the custom key-values.
 */
interface CustomTargetingHelper {

    fun isPersonalizedAdsAllowed(): Boolean

    fun getUserId(): String

    fun buildAdsMediaUri(adTagUrl: String): Uri

    fun getCustomTargeting(): MutableMap<String, String>

    /**
     * Whether the ad modules are built in debug mode; no implementation turns it on.
     */
    val debugMode: Boolean
        get() = false
}
