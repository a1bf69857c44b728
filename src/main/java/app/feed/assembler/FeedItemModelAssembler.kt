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
import app.time.DateParser
import jalvero.tordeno.base.core.service.ServiceUrlProvider
import jalvero.starship.core.network.dataobject.FeedItemDO

/**
 * The text, visual and media helpers used below come from the injected assemblers through
 * interface delegation.
 */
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
     * Both blockName and feedBlockPositionWithoutFirstItem are carried into the article under
     * other names, as feedId and relativeIndex.
     */
    override fun assembleFeedItemModel(
        feedBlockPosition: Int,
        item: FeedItemDO,
        nextLink: String,
        blockName: String,
        feedBlockPositionWithoutFirstItem: Int,
        feedItemContainer: FeedContainer,
    ): Block {


        // A missing selfLink gives an empty url, and a missing published or modified date is
        // parsed as an empty string. Light and dark styles are both built from the same
        // item.styles, differing only in isDarkMode. The seen flag is read from the feed cache by
        // item id each time the article is assembled.
        return Article(
            blockPosition = feedBlockPosition,
            id = item.id,
            kind = item.kind,
            url = item.selfLink.orEmpty(),
            section = item.section.toTextObjectModel(StyleModel.feedItemContainerStyle()),
            suptitle = item.supTitle.toTextObjectModel(StyleModel.feedItemContainerStyle()),
            preTitle = item.enumeratedOffset.toTextObjectModel(StyleModel.feedItemContainerStyle()),
            lead = item.lead.toTextObjectModel(StyleModel.feedItemContainerStyle()),
            header = headerModelAssembler.createHeaderModel(item.header, item.label),
            published = dateParseDelegate.parse(item.published.orEmpty()),
            modified = dateParseDelegate.parse(item.modified.orEmpty()),
            title = item.title.toTextObjectModel(StyleModel.feedItemContainerStyle()),
            tag = item.tag.toTextObjectModel(StyleModel.feedItemContainerStyle()),
            media = assembleFeedItemVisual(item, feedItemContainer),
            feedItemMedia = assembleFeedItemMedia(item),
            styles = item.styles.toStyleModel(isDarkMode = false),
            darkModeStyles = item.styles.toStyleModel(isDarkMode = true),
            sharingModel = sharingModelAssembler.assemble(item.sharing),
            seen = postStatusService.isSeen(item.id),
            postType = ServiceUrlProvider.PostType.fromKind(item.kind),
            feedId = blockName,
            bookmark = bookmarkModelAssembler.assemble(item),
            nextLink = nextLink,
            itemDescription = describeItem(item),
            relativeIndex = feedBlockPositionWithoutFirstItem,
            readTime = item.readTime,
            audioObjectModel = item.audio?.let(audioModelAssembler::mapAudio)
        )
    }

    /**
     * The description is the item's normalized toString, so it changes whenever any FeedItemDO
     * field or its toString format changes.
     */
    private fun describeItem(item: FeedItemDO): String =
        item.toString().normalize()
}
