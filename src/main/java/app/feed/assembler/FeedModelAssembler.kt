package app.feed.assembler

import app.article.Block
import app.article.FeedContainer
import app.article.HeaderBlock
import app.feed.mapping.TextStyleAssembler
import jalvero.starship.core.network.dataobject.CarouselDO
import jalvero.starship.core.network.dataobject.FeedHeaderDO
import jalvero.starship.core.network.dataobject.FeedItemDO
import jalvero.starship.core.network.dataobject.FeedNextDO
import jalvero.starship.core.network.dataobject.FeedPayloadDO
import jalvero.starship.core.network.dataobject.GamePostDO
import jalvero.starship.core.network.dataobject.GenericFeedDO

/**
 * Turns the feed API's pages into the feed's blocks. Each post kind goes to its own assembler;
 * kinds no assembler here takes give no block.
 */
class FeedModelAssembler(
    textStyleAssembler: TextStyleAssembler,
    private val feedItemModelFactory: FeedItemModelFactory,
    private val gamePostConverter: GamePostConverter,
    private val carouselFactory: CarouselFactory,
) : FeedAssembler, TextStyleAssembler by textStyleAssembler {

    override fun assembleFeedItemModel(
        feedBlockPosition: Int,
        item: FeedItemDO,
        nextLink: String,
        blockName: String,
        feedBlockPositionWithoutFirstItem: Int,
        feedItemContainer: FeedContainer,
    ): Block = feedItemModelFactory.assembleFeedItemModel(
        feedBlockPosition, item, nextLink, blockName, feedBlockPositionWithoutFirstItem, feedItemContainer
    )

    /**
     * The suptitle goes above the title and the subtitle below it, as the header row draws a
     * HeaderBlock's section and supTitle.
     */
    override fun assembleFeedHeader(position: Int, header: FeedHeaderDO): Block {
        val style = header.styles.toStyleModel(isDarkMode = false)
        return HeaderBlock(
            position,
            header.suptitle?.toTextObjectModel(style),
            header.title.toTextObjectModel(style),
            header.subtitle?.toTextObjectModel(style),
            style,
            header.styles.toStyleModel(isDarkMode = true)
        )
    }

    /**
     * The blocks of every content block of the page, in order; each block's posts carry its next
     * link and the payload's id as their block name, and their place in the feed as rank.
     */
    override fun assembleFeedPayload(
        payload: FeedPayloadDO,
        configuration: FeedModelAssemblerConfiguration,
    ): List<Block> {
        val blocks = mutableListOf<Block>()
        payload.blocks.orEmpty().forEach { block ->
            block.content?.items.orEmpty().forEach { item ->
                blocks += assembleGenericFeed(blocks.size, item, block.nextLink, payload.id.orEmpty(), blocks.size)
            }
        }
        return blocks
    }

    override fun assembleGenericFeed(
        position: Int,
        item: GenericFeedDO,
        nextLink: String,
        blockName: String,
        rank: Int,
    ): List<Block> = when (item) {
        is FeedItemDO -> listOf(assembleFeedItemModel(position, item, nextLink, blockName, rank, FeedContainer.FEED))
        is GamePostDO -> listOf(gamePostConverter.toExternal(item, position, blockName, FeedContainer.FEED, rank, position))
        is CarouselDO -> carouselFactory.assembleCarouselModel(position, item, nextLink, blockName, rank).filterIsInstance<Block>()
        else -> emptyList()
    }

    /**
     * The next page's posts go after the list's blocks, under the block name of its last block.
     */
    override fun appendNextItems(next: FeedNextDO?, list: MutableList<Any?>) {
        val content = next?.data ?: return
        val blockName = (list.lastOrNull() as? Block)?.blockName.orEmpty()
        content.items.orEmpty().forEach { item ->
            list.addAll(assembleGenericFeed(list.size, item, content.nextLink.orEmpty(), blockName, list.size))
        }
    }

    override fun assembleGenericFeedPage(
        item: GenericFeedDO,
        position: Int,
        nextLink: String,
        rank: Int,
        blockName: String,
        first: Int,
        count: Int,
    ): List<Block> = assembleGenericFeed(position, item, nextLink, blockName, rank)
}
