/*
 * A function object that returns a MediumLayout for the STANDARD_POST type. It maps the type again
 * on each call.
 */
package app.feed.mapping2

import app.feed.player.PostLayout
import app.feed.player.PostLayout.MediumLayout
import jalvero.tordeno.base.core.service.ServiceUrlProvider.PostType

class StandardPostSupplier(private val feedPostTypeMapper: FeedPostTypeMapper) : () -> PostLayout {
    override fun invoke(): PostLayout {
        val postTypeDescriptor = feedPostTypeMapper.map(PostType.STANDARD_POST)
        return MediumLayout(postTypeDescriptor)
    }
}
