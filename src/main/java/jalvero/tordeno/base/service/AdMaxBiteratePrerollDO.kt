/*
 * Immutable pair of integer preroll bitrate limits, split by Wi-Fi and mobile connection.
 */
package jalvero.tordeno.base.service

data class AdMaxBiteratePrerollDO(
    val wifi: Int,
    val mobileConnection: Int
)
