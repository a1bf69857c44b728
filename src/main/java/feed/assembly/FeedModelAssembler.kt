/*
 * Builds a FeedBlock from a thematic-list network object, turning each of its feed items into a
 * PostBlock. The class implements the visual-assembler interface and forwards it to the injected
 * visual assembler, so assembleItems gets each post's media through its own override. Block fields
 * come from the header, style and dynamic-button assemblers. Post fields combine text, date,
 * sharing, bookmark, audio and seen-state lookups. The block's author, currentPosition, numOfItems
 * and paging are always default text placeholders.
 */
package feed.assembly

import app.android.StringNormalizer
import app.article.FeedContainer
import app.article.MediaSource
import app.article.PostBlock
import app.footer.PostFooter
import app.audio4.AudioMapper
import app.bookmark.BookmarkAssembler
import app.date.DateParser
import app.dynamicbutton.DynamicButtonModel
import app.feed.block.FeedBlock
import app.feed.mapping.FeedItemVisualAssembler
import app.feed2.FeedCache
import inline.actions.InlineActionMapper
import app.layout.LayoutType
import app.model.HeaderModelAssembler
import app.sharing.SharingAssembler
import app.style.StyleMapper
import app.style.StyleModel
import app.textobject.TextAssembler
import app.textobject.TextObjectModel
import jalvero.tordeno.base.core.service.ServiceUrlProvider
import jalvero.starship.core.network.dataobject.FeedItemDO
import jalvero.starship.core.network.dataobject.ThematicListPostDO

/**
 * Each injected assembler builds one part of the model; postStatusService is only read here, for
 * each post's seen flag.
 */
class FeedModelAssembler(
    private val feedItemVisualModelAssembler:FeedItemVisualAssembler,
    private val textModelAssembler: TextAssembler,
    private val headerModelAssembler: HeaderModelAssembler,
    private val styleModelAssembler: StyleMapper,
    private val actionTargetModelAssembler: InlineActionMapper,
    private val audioModelAssembler: AudioMapper,
    private val dateParseDelegate: DateParser,
    private val bookmarkModelAssembler: BookmarkAssembler,
    private val sharingModelAssembler: SharingAssembler,
    private val postStatusService: FeedCache,
) : AssembleFeedFromDO, FeedItemVisualAssembler {


    /**
     * Every call is forwarded unchanged, so posts built in assembleItems get their media from the
     * injected visual assembler with the FEED container.
     */
    override fun assembleVisual(item: FeedItemDO, feedItemContainer: FeedContainer): MediaSource =
        feedItemVisualModelAssembler.assembleVisual(item, feedItemContainer)

    /**
     * As a member extension, this can only be called where the assembler is in receiver scope;
     * index is the block's place in the feed and position becomes its horizontalItemIndex.
     */
    override fun ThematicListPostDO.assembleThematicList(
        index: Int,
        blockName: String,
        nextLink: String,
        position: Int,
    ): FeedBlock {
        // Posts are built first, and each one shares this block's index, layout string, blockName
        // and nextLink.
        val itemsPosts = assembleItems(this.items, index, this.layout, blockName, nextLink)

        // A null id becomes an empty string, selfLink is always empty, and normalizedUrl comes
        // from the whole object's toString. Style is extracted twice from the same styles, once
        // for light and once for dark. showMore stays null when the object has none.
        return FeedBlock(
            index = index,
            id = this.id ?: "",
            kind = this.kind,
            selfLink = "",
            section = TextObjectModel.Default,
            blockName = blockName,
            nextLink = nextLink,
            horizontalItemIndex = position,
            author = TextObjectModel.Default,
            currentPosition = TextObjectModel.Default,
            numOfItems = TextObjectModel.Default,
            paging = TextObjectModel.Default,
            normalizedUrl = StringNormalizer.normalize(this.toString()),
            header = headerModelAssembler.createHeaderModel(this.header, null),
            navigationHeaderDO = this.navigationHeader,
            layout = LayoutType.fromLayout(this.layout),
            style = styleModelAssembler.extractContainerStyle(this.styles, dark = false),
            darkStyle = styleModelAssembler.extractContainerStyle(this.styles, dark = true),
            showMore = this.showMore?.let { dbdo ->
                DynamicButtonModel.FACTORY.create(
                    dbdo,
                    actionTargetModelAssembler,
                    textModelAssembler,
                    styleModelAssembler
                )
            },
            itemsPosts = itemsPosts
        )

    }

    /**
     * Returns a new mutable list with one PostBlock per item, in input order; an empty items list
     * gives an empty list.
     */
    private fun assembleItems(
        items: List<FeedItemDO>,
        index: Int,
        layout: String,
        blockName: String,
        nextLink: String,
    ) = mutableListOf<PostBlock>().apply {
        // horizontalItemIndex is index plus the item's offset, so with index 4 the third item (i =
        // 2) gets 6. Only i = 0 is marked as first, and a missing published or modified date is
        // parsed from an empty string.
        items.forEachIndexed { i, feedItem ->
            add(
                PostBlock(
                    index = index,
                    current = feedItem.id,
                    kind = feedItem.kind,
                    layout = layout,
                    selfLink = feedItem.selfLink ?: "",
                    header = headerModelAssembler.createHeaderModel(
                        feedItem.header,
                        feedItem.label
                    ),
                    section = textModelAssembler.assembleWith(feedItem.section, StyleModel.Default),
                    supTitle = textModelAssembler.assembleWith(feedItem.supTitle, StyleModel.Default),
                    author = TextObjectModel.Default,
                    publishedDate = dateParseDelegate.parse(feedItem.published ?: ""),
                    modifiedDate = dateParseDelegate.parse(feedItem.modified ?: ""),
                    title = textModelAssembler.assembleWith(feedItem.title, StyleModel.Default),
                    label = textModelAssembler.assembleWith(feedItem.tag, StyleModel.Default),
                    media = assembleVisual(feedItem, FeedContainer.FEED),
                    footer = PostFooter(),
                    style = styleModelAssembler.extractContainerStyle(feedItem.styles, dark = false),
                    darkStyle = styleModelAssembler.extractContainerStyle(
                        feedItem.styles,
                        dark = true
                    ),
                    sharingModel = sharingModelAssembler.assemble(feedItem.sharing),
                    seen = postStatusService.isSeen(feedItem.id),
                    postType = ServiceUrlProvider.PostType.fromKind(feedItem.kind),
                    normalizedUrl = StringNormalizer.normalize(feedItem.toString()),
                    horizontalItemIndex = index + i,
                    isFirstItemInThematicList = i == 0,
                    itemFeedContainer = FeedContainer.FEED,
                    blockName = blockName,
                    nextLink = nextLink,
                    bookmarkModel = bookmarkModelAssembler.assemble(feedItem),
                    audio = audioModelAssembler.mapAudio(feedItem.audio),
                    classTypes = feedItem.classTypes,
                )
            )
        }
    }

}
