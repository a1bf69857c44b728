package app.postitem

import app.module.ModuleModel
import jalvero.starship.core.network.dataobject.ParentDO
import jalvero.starship.core.network.dataobject.StyleDO

/**
 * Builds the post item model of a post from its assembled modules.
 */
interface PostItemBuilder {
    fun build(
        postEntityId: String,
        selfLink: String,
        timestamp: Long,
        moduleList: List<ModuleModel>,
        isSeen: Boolean?,
        style: StyleDO?,
        parent: ParentDO?
    ): PostItemModel
}
