/*
 * Immutable post record holding id, link, timestamp, ordered modules and optional seen, style and
 * parent data, changed only through data-class copy.
 */
package app.postitem

import app.module.ModuleModel
import jalvero.starship.core.network.dataobject.ParentDO
import jalvero.starship.core.network.dataobject.StyleDO

data class PostItemModel(
    val id: String,
    val selfLink: String,
    val timestamp: Long,
    val items: List<ModuleModel>,
    val isSeen: Boolean?,
    val style: StyleDO?,
    val parent: ParentDO?
) {

    companion object
}
