/*
 * Braze messaging switches; as a plain class it lacks data-class equality and copy, unlike its
 * siblings.
 */
package jalvero.tordeno.base.service

class BrazeSettingsDO(
    val inAppMessageEnabled: Boolean,
    val contentCardEnabled: Boolean,
    val brazeInAppWorkaround: Boolean = false,
    val bannerRefreshDelay: Int = BRAZE_BANNER_DEFAULT_REFRESH_DELAY
) {
    companion object {
        const val BRAZE_BANNER_DEFAULT_REFRESH_DELAY = 60
    }
}
