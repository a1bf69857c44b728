/*
 * Holds the data recorded when a feed item is seen, and builds it from an Article. A
 * ListCarouselBlock fills the carousel fields from its carousel data; any other article fills only
 * id, feed type, block name, type and position, leaving the rest null.
 */
package app.analytics2

import app.article.Article
import app.article.ListCarouselBlock
import app.style.ColorScheme
import thematic.ThematicLayout

data class FeedItemSeenData(
    val itemId: String,
    val feedType: ScreenSection,
    val blockName: String,
    val type: String?,
    val feedPostIndex: Int? = null,
    val isSeen: Boolean? = null,
    val cardPosition: Int? = null,
    val carouselName: String? = null,
    val carouselItemCount: Int? = null,
    val carouselId: String? = null,
    val thematicLayout: ThematicLayout? = null,
    val thematicColorScheme: ColorScheme? = null
) {
    companion object {
        /**
         * Arguments are positional: enabled becomes isSeen and count becomes cardPosition, while
         * both thematic fields keep their null defaults.
         */
        private fun fromFeedItem(block: ListCarouselBlock, feedType: ScreenSection): FeedItemSeenData {
            return FeedItemSeenData(
                block.uid,
                feedType,
                block.blockName,
                block.kind,
                block.position,
                block.enabled,
                block.count,
                block.carouselData.carouselName.text.toString(),
                block.carouselData.carouselItemCount,
                block.carouselData.carouselId
            )
        }

        /**
         * Declared inside the companion, so callers need the companion in scope to use it; a
         * carousel block ignores customBlockName, while another article with a null
         * customBlockName falls back to its kind as the type.
         */
        fun Article.create(currentFeedType: ScreenSection, customBlockName: String?): FeedItemSeenData {
            return (this as? ListCarouselBlock)?.let {
                fromFeedItem(it, currentFeedType)
            } ?: FeedItemSeenData(
                uid,
                currentFeedType,
                blockName,
                customBlockName ?: kind,
                position
            )
        }
    }
}
