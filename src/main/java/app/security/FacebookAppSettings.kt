/*
 * Facebook app settings; the login scheme defaults to "fb" plus appID, e.g. "fb123".
 */
package app.security

data class FacebookAppSettings(
    val appID: String,
    val clientToken: String,
    val loginProtocolScheme: String = "fb$appID",
)
