/*
 * Shared click fields that FeedItemClicked and FeedCollectionItemClicked both override as
 * constructor properties.
 */
package jalvero.tordeno.base

interface FeedClickedEvent : FeedEvent {
    val selfLink: String
    val feedPositionId: Int
}
