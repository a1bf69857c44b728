/*
 * Turns a post kind name and a server layout value into a PostLayout. The name becomes a PostType,
 * FeedPostTypeMapper maps that type to a descriptor, and the layout value chooses which PostLayout
 * subclass wraps the descriptor.
 */
package app.feed.mapping2

import app.feed.player.PostLayout
import app.feed.player.PostLayout.CompactLayout
import app.feed.player.PostLayout.MediumLayout
import app.feed.player.PostLayout.MiniCompactLayout
import app.feed.player.PostLayout.SemiCompactLayout
import app.feed.player.PostLayout.StackLayout
import jalvero.tordeno.base.core.service.ServiceUrlProvider.PostType
import jalvero.starship.core.network.dataobject.FeedItemLayout

class FeedPostMapper(private val feedPostTypeMapper: FeedPostTypeMapper) {
    fun toFeedItem(postTypeName: String?, layout: FeedItemLayout?): PostLayout {
        // A null name, or a null from PostType.fromKind, falls back to STANDARD_POST.
        val postType = postTypeName?.let { PostType.fromKind(it) } ?: PostType.STANDARD_POST
        val postTypeDescriptor = feedPostTypeMapper.map(postType)
        // VIDEO shares CompactLayout with COMPACT. A null layout, or any value not listed, gets
        // MediumLayout.
        return when (layout) {
            FeedItemLayout.SEMI_COMPACT -> SemiCompactLayout(postTypeDescriptor)
            FeedItemLayout.COMPACT, FeedItemLayout.VIDEO -> CompactLayout(postTypeDescriptor)
            FeedItemLayout.MINI_COMPACT -> MiniCompactLayout(postTypeDescriptor)
            FeedItemLayout.STACK -> StackLayout(postTypeDescriptor)
            else -> MediumLayout(postTypeDescriptor)
        }
    }
}
