/*
 * Emits block-change events to the event bus as the feed scrolls, and remembers the last emitted
 * block name so the same name is not sent twice in a row.
 */
package feed.ui

import app.article.Block
import app.article.HeaderBlock
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.BlockFeedType

class BlockFeedTypeTracker(private val navigationDirector: AppEventBus) {
    private var lastBlockType: String? = null

    fun updateBlockFeedType(item: Block, scrollingDown: Boolean, position: Int, forceSend: Boolean) {
        // At position 0, or when forced, a reset with a null name is sent, but only if a name is
        // recorded, so reaching the top emits once.
        if ((position == 0 || forceSend) && lastBlockType != null) {
            navigationDirector.emitBlockChanged(BlockFeedType(null, scrollingDown))
            lastBlockType = null
        } else if (item !is HeaderBlock && item.blockName != lastBlockType && item.blockName.isNotEmpty()) {
            navigationDirector.emitBlockChanged(
                    BlockFeedType(item.blockName, scrollingDown)
            )
            lastBlockType = item.blockName
        }
    }
}
