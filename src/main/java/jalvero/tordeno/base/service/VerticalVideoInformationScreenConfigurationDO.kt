/*
 * Text and link fields for the vertical video information screen.
 */
package jalvero.tordeno.base.service

data class VerticalVideoInformationScreenConfigurationDO(
    val button: String?,
    val link: String?,
    val suptitle: String?,
    val title: String? = ""
)
