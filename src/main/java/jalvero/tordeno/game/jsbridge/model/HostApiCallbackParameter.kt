/*
 * Parameter of type userInfo that pairs a callback id with user info, which may be null.
 */
package jalvero.tordeno.game.jsbridge.model

data class HostApiCallbackParameter(
    val callbackId: String,
    val value: CallbackResponse.UserInfo?
): HostApiEventParameter("userInfo")
