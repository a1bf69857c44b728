/*
 * Flattens a paged payload into one ordered list, each block's entry followed by its items'
 * entries; the next-page value passes through unchanged.
 */
package archive

import seltevia.SelteViaPayload
import jalvero.starship.core.network.dataobject.SelteViaPayloadDO
import app.textobject.TextAssembler

/** Maps the game archive network payload to its model. */
class SelteViaMapper(
    private val textModelAssembler: TextAssembler,
) {

    fun toModel(selteViaPayloadDO: SelteViaPayloadDO): SelteViaPayload {
        val data = selteViaPayloadDO.data

        val entries = data.blocks.flatMap { block ->
            val blockEntry = toBlockEntry(block, textModelAssembler)

            val itemEntries = block.items.map { item ->
                toItemEntry(item, textModelAssembler)
            }

            // Example: two blocks with one item each yield four entries, block, item, block, item.
            listOf(blockEntry) + itemEntries
        }

        return SelteViaPayload(
            items = entries,
            nextPage = data.nextPage
        )
    }
}
