/*
 * Converts feed objects into widget rows. List posts are expanded into their items, and other
 * non-item types are dropped. Each item's dates, image and texts are then mapped, with empty
 * strings where values are missing.
 */
package appwidget

import jalvero.starship.core.network.dataobject.FeedItemDO
import jalvero.starship.core.network.dataobject.GenericFeedDO
import jalvero.starship.core.network.dataobject.ListPostDO
import jalvero.starship.core.network.dataobject.PhotoVisualDO
import jalvero.starship.core.network.dataobject.VideoVisualDO
import app.date.DateDisplayFactory
import app.date.DateParser

class AppWidgetModelAssembler(
    private val dateDisplayDelegateFactory: DateDisplayFactory,
    private val parser: DateParser
) {

    private fun toWidgetModel(item: FeedItemDO): AppWidgetModel {
        // Missing dates reach the parser as empty strings; the result for those depends on
        // DateParser.
        val publicationDate = parser.parse(item.published.orEmpty())
        val updateDate = parser.parse(item.modified.orEmpty())
        val dateDisplay = dateDisplayDelegateFactory.create(publicationDate, updateDate)
        // Photos give their URL and videos their thumbnail; any other visual gives an empty image
        // string.
        val imageUrl = when (val visual = item.visual) {
            is PhotoVisualDO -> visual.url
            is VideoVisualDO -> visual.thumbnail
            else -> ""
        }
        return AppWidgetModel(
            imageUrl,
            item.sharing?.url.orEmpty(),
            item.title?.text.orEmpty(),
            item.supTitle?.text,
            dateDisplay.publication().toString(),
            dateDisplay.update().toString().takeIf { it.isNotEmpty() },
            item.id
        )
    }

    /**
     * For example, [FeedItem A, ListPost(B, C), other] maps to the models for A, B and C, in that
     * order.
     */
    fun toWidgetModels(list: List<GenericFeedDO>) = list.flatMap { itemDo ->
        when (itemDo) {
            is FeedItemDO -> listOf(itemDo)
            is ListPostDO -> itemDo.items.orEmpty()
            else -> emptyList()
        }
    }.map(::toWidgetModel)

}
