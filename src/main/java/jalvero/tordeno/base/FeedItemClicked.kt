/*
 * Click on a single feed item; unlike the collection variant, it has no uidItem.
 */
package jalvero.tordeno.base

data class FeedItemClicked(
    override val selfLink: String,
    val areaClicked: String?,
    override val feedPositionId: Int,
    val items: List<*>
) : FeedClickedEvent
