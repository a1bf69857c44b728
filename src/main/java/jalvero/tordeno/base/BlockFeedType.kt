/*
 * Feed event carrying a nullable block name and whether the user is scrolling down.
 */
package jalvero.tordeno.base

data class BlockFeedType(
    val blockName: String?,
    val isScrollingDown: Boolean
) : FeedEvent
