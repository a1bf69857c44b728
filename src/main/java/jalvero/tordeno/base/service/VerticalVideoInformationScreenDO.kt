/*
 * Pairs the display flag with its screen configuration, parsed from remote JSON.
 */
package jalvero.tordeno.base.service

data class VerticalVideoInformationScreenDO(
    val displayInformationScreen: Boolean,
    val configuration: VerticalVideoInformationScreenConfigurationDO
)
