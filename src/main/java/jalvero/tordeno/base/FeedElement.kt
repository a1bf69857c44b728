package jalvero.tordeno.base

/**
 * The feed's items are the light posts the cards open from.
 */
typealias FeedElement = PostLight
