/*
 * Creates PostItemModel instances in two ways. build passes every field straight to the
 * constructor. createItem assembles a minimal post from only an id and link, with header, spacer
 * and footer modules and a seen flag looked up in the FeedCache.
 */
package app.postitem

import app.feed2.FeedCache
import app.module.ModuleModel
import app.post.PostFooterModule
import app.post.PostSpacerModule
import app.post.createHeaderModel
import jalvero.starship.core.network.dataobject.ParentDO
import jalvero.starship.core.network.dataobject.StyleDO

class PostItemFactory(private val postStatusService: FeedCache) : PostItemBuilder {

    override fun build(
        postEntityId: String,
        selfLink: String,
        timestamp: Long,
        moduleList: List<ModuleModel>,
        isSeen: Boolean?,
        style: StyleDO?,
        parent: ParentDO?
    ): PostItemModel {
        return PostItemModel(postEntityId, selfLink, timestamp, moduleList, isSeen, style, parent)
    }

    fun createItem(id: String, selfLink: String): PostItemModel {
        // The modules appear in items in this order: header, spacer, footer.
        val items = arrayListOf(
            createHeaderModel(id, selfLink),
            PostSpacerModule(),
            PostFooterModule()
        )
        val isSeen = postStatusService.isSeen(id)
        // The timestamp is 0 and style and parent are null because createItem receives no values
        // for them.
        return PostItemModel(id, selfLink, 0, items, isSeen, null, null)
    }
}
