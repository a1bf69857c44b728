package jalvero.tordeno.base.deeplink

import sn.c_2

/**
 * Deep link of kind "subscribe".
 */
internal data class SubscribeNotificationDO(
    @c_2("topicId") val topicId: String,
    @c_2("subscriptionMsg") val subscriptionMsg: String,
    @c_2("unsubscriptionMsg") val unsubscriptionMsg: String,
) : DeepLinkDO
