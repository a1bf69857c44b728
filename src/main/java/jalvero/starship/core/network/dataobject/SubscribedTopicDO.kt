package jalvero.starship.core.network.dataobject

/**
 * The body of GET notifCenter/devices/{deviceId}/subscriptions/{topicId}
 * (deviceTopicSubscription+json). Callers only check that the request succeeded.
 */
class SubscribedTopicDO
