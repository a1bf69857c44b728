/*
 * Global event bundling a link's origin, subscription button data and URL string.
 */
package jalvero.tordeno.base

import app.links.LinkOrigin
import jalvero.starship.core.network.dataobject.SubscriptionButtonDO

data class SubscriptionToTopicNotification(
    val linkOpenedOrigin: LinkOrigin,
    val subscriptionInfo: SubscriptionButtonDO,
    val url: String,
) : GlobalEvent
