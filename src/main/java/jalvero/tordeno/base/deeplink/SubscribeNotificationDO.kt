package jalvero.tordeno.base.deeplink

import com.google.gson.annotations.SerializedName

/**
 * Deep link of kind "subscribe".
 */
internal data class SubscribeNotificationDO(
    @SerializedName("topicId") val topicId: String,
    @SerializedName("subscriptionMsg") val subscriptionMsg: String,
    @SerializedName("unsubscriptionMsg") val unsubscriptionMsg: String,
) : DeepLinkDO
