package jalvero.tordeno.base

/**
 * Sent when a feed collection item is clicked.
 */
data class FeedCollectionItemClicked(
    override val selfLink: String,
    val areaClicked: String?,
    override val feedPositionId: Int,
    val uidItem: String,
    val items: List<*>,
) : FeedClickedEvent
