/*
 * Ad rendering settings: allowed format lists plus a cache lifetime in hours.
 */
package jalvero.tordeno.base.service

data class AdRenderingConfigurationDO(
    val supportedFormats: List<String>,
    val supportedNativeFormats: List<String>,
    val cacheTimeInHours: Long
)
