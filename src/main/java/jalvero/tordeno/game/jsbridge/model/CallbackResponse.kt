package jalvero.tordeno.game.jsbridge.model

/**
 * Sealed, so new response types must be added in this module. UserInfo is the only type
 * HostApiCallbackParameter accepts as its value.
 */
sealed interface CallbackResponse {
    // | **userInfo** | `object?` | (required) Object containg user info | `{"deviceInstanceId":"ident:123", "authorizationToken":"toto", "tokenExpirationDate":"2023-01-16T16:50:53.000Z"}` | All || **deviceInstanceId** | `string` | (required) Id of the device instance | `ident:123` | All || | **authorizationToken** | `string` | (nullable) Authorization token for accounts service  | `toto` | Android || | **tokenExpirationDate**| `string` | (nullable) ISO Date string of token expiration | `2023-01-16T16:50:53.000Z`  | Android |
    data class UserInfo(
        val deviceInstanceId: String,
        val authorizationToken: String?,
        val tokenExpirationDate: String?
    ) : CallbackResponse
}
