/*
 * One entry of the URL handling array: a path plus three boolean flags.
 */
package jalvero.tordeno.base.service

data class UrlHandlingDO(
    val path: String,
    val openExternally: Boolean = false,
    val userInfo: Boolean = false,
    val deviceInfo: Boolean = false
)
