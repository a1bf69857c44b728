/*
 * Holds the raw switch config fields that Gson parses from the remote config JSON.
 */
package jalvero.tordeno.app.switchinfo

data class SwitchInfoDO(
    val type: String?,
    val url: String?,
    val frequency: String?
)
