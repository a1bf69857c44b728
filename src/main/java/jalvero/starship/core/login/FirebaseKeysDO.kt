/*
 * Groups the Google web client ID with the Facebook app ID.
 */
package jalvero.starship.core.login

data class FirebaseKeysDO(
    val googleWebClientId: String,
    val facebookAppId: String
)
