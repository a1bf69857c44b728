/*
 * Builds an Article block from a single FeedItemDO. It combines the text, visual and media mappers
 * with injected header, date, sharing, bookmark and audio assemblers. The class implements three
 * mapping interfaces by delegating them to its constructor arguments, so calls such as
 * toTextObjectModel, createVisual and mapHeader resolve to those objects. The caller passes the
 * positions, the next-page link, the block name and the container. The enabled flag is read from
 * the cache's isSeen lookup on the item id each time a block is built.
 */
package app.feed.assembler

import app.android.normalize
import app.article.Article
import app.article.Block
import app.article.FeedContainer
import app.audio4.AudioMapper
import app.bookmark.BookmarkAssembler
import app.feed.mapping.FeedItemMediaAssembler
import app.feed.mapping.FeedItemVisualAssembler
import app.feed.mapping.TextStyleAssembler
import app.feed2.FeedCache
import app.model.HeaderModelAssembler
import app.sharing.SharingAssembler
import app.style.StyleModel
import app.date.DateParser
import jalvero.tordeno.base.core.service.ServiceUrlProvider
import jalvero.starship.core.network.dataobject.FeedItemDO

internal class FeedItemModelAssembler(
    private val textModelAssembler: TextStyleAssembler,
    private val feedItemVisualModelAssembler: FeedItemVisualAssembler,
    private val feedItemMediaModelAssembler: FeedItemMediaAssembler,
    private val postStatusService: FeedCache,
    private val headerModelAssembler: HeaderModelAssembler,
    private val dateParseDelegate: DateParser,
    private val sharingModelAssembler: SharingAssembler,
    private val bookmarkModelAssembler: BookmarkAssembler,
    private val audioModelAssembler: AudioMapper
) : FeedItemModelFactory,
    TextStyleAssembler by textModelAssembler,
    FeedItemVisualAssembler by feedItemVisualModelAssembler,
    FeedItemMediaAssembler by feedItemMediaModelAssembler {

    /**
     * feedBlockPosition becomes rank, and feedBlockPositionWithoutFirstItem becomes postItemIndex.
     * Both pass through unchanged, so any offset between them is the caller's choice.
     */
    override fun assembleFeedItemModel(
        feedBlockPosition: Int,
        item: FeedItemDO,
        nextLink: String,
        blockName: String,
        feedBlockPositionWithoutFirstItem: Int,
        feedItemContainer: FeedContainer,
    ): Block {


        // Every text field uses the same feed item container style. Styles are mapped twice, light
        // into styles and dark into extraStyles. A null selfLink, published or modified value
        // becomes an empty string before use, and paywall is null when the item has no audio.
        return Article(
            rank = feedBlockPosition,
            id = item.id,
            kind = item.kind,
            selfLink = item.selfLink.orEmpty(),
            section = item.section.toTextObjectModel(StyleModel.feedItemContainerStyle()),
            supTitle = item.supTitle.toTextObjectModel(StyleModel.feedItemContainerStyle()),
            subtitle = item.enumeratedOffset.toTextObjectModel(StyleModel.feedItemContainerStyle()),
            lead = item.lead.toTextObjectModel(StyleModel.feedItemContainerStyle()),
            byline = headerModelAssembler.createHeaderModel(item.header, item.label),
            published = dateParseDelegate.parse(item.published.orEmpty()),
            modified = dateParseDelegate.parse(item.modified.orEmpty()),
            title = item.title.toTextObjectModel(StyleModel.feedItemContainerStyle()),
            tag = item.tag.toTextObjectModel(StyleModel.feedItemContainerStyle()),
            visual = createVisual(item, feedItemContainer),
            mediaContent = mapHeader(item),
            styles = item.styles.toStyleModel(isDarkMode = false),
            extraStyles = item.styles.toStyleModel(isDarkMode = true),
            sharing = sharingModelAssembler.assemble(item.sharing),
            enabled = postStatusService.isSeen(item.id),
            postType = ServiceUrlProvider.PostType.fromKind(item.kind),
            blockName = blockName,
            author = bookmarkModelAssembler.assemble(item),
            nextLink = nextLink,
            md5 = describeItem(item),
            postItemIndex = feedBlockPositionWithoutFirstItem,
            rank2 = item.readTime,
            paywall = item.audio?.let(audioModelAssembler::mapAudio)
        )
    }

    /**
     * The value stored as md5 is the item's toString passed through normalize, so it changes
     * whenever any field printed by toString changes.
     */
    private fun describeItem(item: FeedItemDO): String =
        item.toString().normalize()
}
