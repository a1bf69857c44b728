/*
 * Turns a CarouselDO from the network into exactly one carousel Block for the feed.
 * assembleCarouselModel keeps only the items whose kind fits the carousel layout, or a single
 * default placeholder when none fit, and turns each item into a child block by its concrete type.
 * addCarouselItem then wraps the children in a CarouselBlock or a CarouselBlock2. Text, style,
 * visual, media and promote-post conversions come through the interfaces the class implements by
 * delegation. The other conversions use the injected assemblers, kept as private fields.
 */
package app.feed.assembler

import android.content.Context
import app.article.Block
import app.article.CarouselBlock
import app.article.CarouselBlock2
import app.article.FeedContainer
import app.article.ListCarouselBlock
import app.article.TitleBlock
import app.audio4.AudioMapper
import app.date.DateDisplayFactory
import app.date.DateParser
import app.dynamicbutton.DynamicButtonModel
import app.feed.mapping.FeedItemMediaAssembler
import app.feed.mapping.FeedItemVisualAssembler
import app.feed.mapping.TextStyleAssembler
import app.feed2.FeedCache
import app.game.post.GameButtonPost
import app.game.post.PhotoGamePost
import app.game.post.PromoteGamePost
import app.model.AuthorAssembler
import app.model.HeaderModelAssembler
import app.sharing.SharingAssembler
import app.android.normalize
import app.bookmark.BookmarkAssembler
import app.strings.StringResources
import app.style.StyleMapper
import app.style.StyleModel
import app.textobject.TextAssembler
import inline.actions.InlineActionMapper
import jalvero.starship.core.network.dataobject.CarouselDO
import jalvero.starship.core.network.dataobject.CarouselDecorationDO
import jalvero.starship.core.network.dataobject.FeedItemDO
import jalvero.starship.core.network.dataobject.FeedItemLayout
import jalvero.starship.core.network.dataobject.GameArchivesPostDO
import jalvero.starship.core.network.dataobject.GamePostDO
import jalvero.starship.core.network.dataobject.GenericFeedDO
import jalvero.starship.core.network.dataobject.HeaderDO
import jalvero.starship.core.network.dataobject.NavigationHeaderDO
import jalvero.starship.core.network.dataobject.ParagraphAlignment
import jalvero.starship.core.network.dataobject.PlaceholderPostDO
import jalvero.starship.core.network.dataobject.PromotePostDO
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.TextDO
import jalvero.starship.core.network.dataobject.TextTransform

/**
 * Implements four interfaces by delegation to the matching constructor arguments. Unqualified
 * helper calls in this class that come from those interfaces therefore run on the injected
 * objects.
 */
class CarouselItemAssembler(
    textStyleModelAssembler: TextStyleAssembler,
    feedItemVisualModelAssembler: FeedItemVisualAssembler,
    feedItemMediaModelAssembler: FeedItemMediaAssembler,
    context: Context,
    dateParseDelegate: DateParser,
    postStatusService: FeedCache,
    dateDisplayDelegateFactory: DateDisplayFactory,
    sharingModelAssembler: SharingAssembler,
    headerModelAssembler: HeaderModelAssembler,
    bookmarkModelAssembler: BookmarkAssembler,
    gamePostModelAssembler: GamePostModelAssembler,
    gameArchivesPostModelAssembler: GameArchivesPostModelAssembler,
    embeddedModelAssembler: EmbeddedModelAssembler,
    audioModelAssembler: AudioMapper,
    actionTargetModelAssembler: InlineActionMapper,
    textModelAssembler: TextAssembler,
    styleModelAssembler: StyleMapper,
    promotePostModelAssembler: PromotePostConverter,
    authorAssembler: AuthorAssembler,
) : CarouselFactory, FeedItemVisualAssembler by feedItemVisualModelAssembler,
    FeedItemMediaAssembler by feedItemMediaModelAssembler,
    TextStyleAssembler by textStyleModelAssembler,
    PromotePostConverter by promotePostModelAssembler {

    private val context: Context = context
    private val dateParser: DateParser = dateParseDelegate
    private val postStatusService: FeedCache = postStatusService
    private val dateDisplayFactory: DateDisplayFactory = dateDisplayDelegateFactory
    private val sharingAssembler: SharingAssembler = sharingModelAssembler
    private val headerAssembler: HeaderModelAssembler = headerModelAssembler
    private val bookmarkAssembler: BookmarkAssembler = bookmarkModelAssembler
    private val gamePostAssembler: GamePostModelAssembler = gamePostModelAssembler
    private val gameArchivesPostAssembler: GameArchivesPostModelAssembler = gameArchivesPostModelAssembler
    private val embeddedAssembler: EmbeddedModelAssembler = embeddedModelAssembler
    private val audioAssembler: AudioMapper = audioModelAssembler
    private val actionTargetAssembler: InlineActionMapper = actionTargetModelAssembler
    private val textAssembler: TextAssembler = textModelAssembler
    private val styleAssembler: StyleMapper = styleModelAssembler
    private val promotePostAssembler: PromotePostConverter = promotePostModelAssembler
    private val authorAssembler: AuthorAssembler = authorAssembler

    companion object {
        /**
         * Used for CarouselBlock2 styles when the carousel brings no styles of its own; the
         * padding string keeps the brace format used by the other padding defaults in this class.
         */
        private val defaultStyle: StyleDO =
            StyleDO(padding = "{12,0,12,0}", color = "#2D2D2D", backgroundColor = "#FFFFFF")
    }

    /**
     * Always returns a list holding exactly one block, because addCarouselItem adds one block on
     * every path. Every child receives the same feedPosition, blockName and carouselPosition,
     * together with its own index inside the filtered list.
     */
    override fun assembleCarouselModel(
        feedPosition: Int,
        listPostDO: CarouselDO,
        nextLink: String,
        blockName: String,
        carouselPosition: Int
    ): List<Block> {
        val navigationHeader = listPostDO.navigationHeader
        val carouselItems = mutableListOf<Block>()

        // With a null item list, filteredItems stays null and the carousel gets no children. With
        // a non-null list that filters down to nothing, one placeholder built with isCarousel =
        // true takes its place. That placeholder has the alternate subtitle and is added after
        // filtering, so it is never checked against the layout.
        val filteredItems = listPostDO.items?.let { filterItemsByLayout(it, listPostDO.layout ?: FeedItemLayout.NORMAL) }
                            ?.ifEmpty { defaultPlaceholderList(context) }

        // A new CarouselData is built for each child, re-assembling the carousel title every time.
        // Its size is the filtered count, or 1 when the placeholder took over; for example, 7
        // items of which 4 match the layout give size 4 on each child. nextLink travels on as
        // feedOrigin and ends up as the nextLink of feed items.
        val carouselChildren = filteredItems?.mapIndexed { index, genericFeedDO ->
            createFeedEntry(feedPosition, nextLink, blockName, carouselPosition, index, navigationHeader,
                FeedContainer.CAROUSEL, genericFeedDO, ListCarouselBlock.CarouselData(
                    textAssembler.assembleWith(listPostDO.title, StyleModel.default),
                    filteredItems.size, listPostDO.id ?: "", listPostDO.layout ?: FeedItemLayout.NORMAL)
            )
        } ?: listOf()
        // The button exists only when the carousel has a navigateAction. It is built with the
        // DynamicButtonModel companion in scope, so create resolves there.
        val button = listPostDO.navigateAction?.let {
            with(DynamicButtonModel) { it.create(actionTargetAssembler, textAssembler, styleAssembler) }
        }

        addCarouselItem(carouselItems, feedPosition, blockName, listPostDO, carouselChildren, button)

        // Returns a read-only copy, so callers cannot add to the list that was filled here.
        return carouselItems.toList()
    }

    /**
     * Picks the block type from the children. An empty child list fails the isNotEmpty check, so a
     * carousel without children always becomes a CarouselBlock2.
     */
    private fun addCarouselItem(
        carouselItems: MutableList<Block>,
        feedPosition: Int,
        trackingPool: String,
        listPostDO: CarouselDO,
        carouselChildren: List<Block>,
        button: DynamicButtonModel?
    ) {
        // Carousels made only of game and promote posts use the simpler block with its own button
        if (carouselChildren.isNotEmpty() && carouselChildren.all { it is GameButtonPost || it is PhotoGamePost || it is PromoteGamePost }) {
            // This branch reads title and subtitle straight from the carousel header, without the
            // padding and colour defaults of buildCarouselHeader. It also passes the navigate
            // button, while CarouselBlock2 receives no button. Missing values fall back to scale
            // 1.0 and a rank of 5 from bulletLimit.
            carouselItems.add(
                CarouselBlock(
                    position = feedPosition,
                    blockName = trackingPool,
                    kind = listPostDO.kind,
                    carouselId = listPostDO.id ?: "",
                    enabled = listPostDO.showPosition ?: false,
                    selfLink = listPostDO.selfLink ?: "",
                    title = listPostDO.header?.title.toTextObjectModel(StyleModel.default),
                    subtitle = listPostDO.header?.subtitle.toTextObjectModel(StyleModel.default),
                    posts = carouselChildren,
                    layout = listPostDO.layout ?: FeedItemLayout.NORMAL,
                    scale = listPostDO.visibleItems ?: 1.0f,
                    defaultPlaceholder = createDefaultPlaceholder(context).let {
                        // The block's own fallback placeholder uses the standard subtitle
                        // (isCarousel defaults to false), sits in the FEED container and, with no
                        // position given, has position 0.
                        createPlaceholderEntry("defaultPlaceholderId", it.title, it.subtitle, FeedContainer.FEED)
                    },
                    rank = listPostDO.bulletLimit ?: 5,
                    carouselModel = button
                )
            )
        } else {
            // The header is computed once, and the same adjusted copy feeds the image model, title
            // and subtitle, so they stay consistent.
            val header = buildCarouselHeader(listPostDO)
            carouselItems.add(
                CarouselBlock2(
                    position = feedPosition,
                    blockName = trackingPool,
                    kind = listPostDO.kind,
                    carouselId = listPostDO.id ?: "",
                    enabled = listPostDO.showPosition ?: false,
                    selfLink = listPostDO.selfLink ?: "",
                    image = headerAssembler.createHeaderModel(header,
                        null
                    ),
                    title = header?.title.toTextObjectModel(StyleModel.default),
                    subtitle = header?.subtitle.toTextObjectModel(StyleModel.default),
                    posts = carouselChildren,
                    layout = listPostDO.layout ?: FeedItemLayout.NORMAL,
                    decoration = listPostDO.decoration.mapDecoration(),
                    styles = styleAssembler.assembleWith(listPostDO.styles ?: defaultStyle, darkMode = false),
                    secondaryStyles = styleAssembler.extractContainerStyle(listPostDO.styles ?: defaultStyle, null, darkMode = false),
                    scale = listPostDO.visibleItems ?: 1.0f,
                    defaultPlaceholder = createDefaultPlaceholder(context).let {
                        // Built the same way as in the other branch: standard subtitle, FEED
                        // container and position 0.
                        createPlaceholderEntry("defaultPlaceholderId", it.title, it.subtitle, FeedContainer.FEED)
                    },
                    position2 = listPostDO.bulletLimit ?: 5,
                    navigationHeader = listPostDO.navigationHeader
                )
            )
        }
    }

    /**
     * Maps one article-like item. enabled reflects whether the feed cache reports the id as seen.
     * styles and extraStyles come from the same style data, converted for light and dark mode. md5
     * is taken from the normalized toString of the whole data object, so it changes whenever any
     * of its fields changes. rank holds the carousel's position and count holds the item's index
     * inside it. Missing dates are parsed from an empty string.
     */
    private fun createFeedItem(
        fido: FeedItemDO,
        feedPosition: Int,
        id: String,
        trackingPool: String,
        carouselPosition: Int,
        positionInCarousel: Int,
        navigationHeaderDO: NavigationHeaderDO?,
        feedItemContainer: FeedContainer,
        carouselData: ListCarouselBlock.CarouselData?
    ): ListCarouselBlock = ListCarouselBlock(
        enabled = postStatusService.isSeen(fido.id),
        visual = createVisual(fido, feedItemContainer),
        mediaContent = mapHeader(fido),
        position = feedPosition,
        id = fido.id,
        kind = fido.kind,
        selfLink = fido.selfLink ?: "",
        layout = headerAssembler.createHeaderModel(fido.header, fido.label),
        section = fido.section.toTextObjectModel(StyleModel.default),
        supTitle = fido.supTitle.toTextObjectModel(StyleModel.default),
        lead = fido.lead.toTextObjectModel(StyleModel.default),
        published = dateParser.parse(fido.published ?: ""),
        modified = dateParser.parse(fido.modified ?: ""),
        title = fido.title.toTextObjectModel(StyleModel.default),
        tag = fido.tag.toTextObjectModel(StyleModel.default),
        isFeatured = false,
        styles = fido.styles.toStyleModel(isDarkMode = false),
        extraStyles = fido.styles.toStyleModel(isDarkMode = true),
        sharing = sharingAssembler.assemble(fido.sharing),
        blockName = trackingPool,
        nextLink = id,
        md5 = fido.toString().normalize(),
        rank = carouselPosition,
        navigationHeader = navigationHeaderDO,
        count = positionInCarousel,
        feedItemContainer = feedItemContainer,
        bookmark = bookmarkAssembler.assemble(fido),
        audio = audioAssembler.mapAudio(fido.audio),
        author = authorAssembler.toModel(fido.author),
        carouselData = carouselData ?: ListCarouselBlock.CarouselData.empty,
        embedded = fido.embedded?.let { embeddedAssembler.assemble(it) }
    )

    /**
     * Passes the arguments straight to the game archives assembler, in the order that assembler
     * expects.
     */
    private fun createGameArchivesEntry(
        gapdo: GameArchivesPostDO,
        feedPosition: Int,
        trackingPool: String,
        feedItemContainer: FeedContainer,
        carouselPosition: Int,
        positionInCarousel: Int
    ): PhotoGamePost = gameArchivesPostAssembler.toExternal(
        gapdo, feedPosition, trackingPool, feedItemContainer, carouselPosition, positionInCarousel)

    /**
     * Passes the arguments straight to the game post assembler, in the same order as the archives
     * entry.
     */
    private fun createGameEntry(
        gpdo: GamePostDO,
        feedPosition: Int,
        trackingPool: String,
        feedItemContainer: FeedContainer,
        carouselPosition: Int,
        positionInCarousel: Int
    ): GameButtonPost = gamePostAssembler.toExternal(
        gpdo, feedPosition, trackingPool, feedItemContainer, carouselPosition, positionInCarousel)

    /**
     * Chooses the child block by the runtime type of the item. Server placeholders and any
     * unrecognised type both become TitleBlocks with the id "placeholder" followed by the index,
     * for example "placeholder2" for the third child. An unrecognised type takes the default title
     * and standard subtitle. Only feed items receive feedOrigin, the navigation header and the
     * carousel data. Promote posts go through the delegated PromotePostConverter.
     */
    private fun createFeedEntry(
        feedPosition: Int,
        feedOrigin: String,
        trackingPool: String,
        carouselPosition: Int,
        positionInCarousel: Int,
        navigationHeaderDO: NavigationHeaderDO?,
        feedItemContainer: FeedContainer,
        genericFeedDO: GenericFeedDO,
        carouselData: ListCarouselBlock.CarouselData?,
    ): Block = when (genericFeedDO) {
        is PlaceholderPostDO -> createPlaceholderEntry(
            "placeholder${positionInCarousel}",
            genericFeedDO.title,
            genericFeedDO.subtitle,
            feedItemContainer,
            feedPosition
        )

        is FeedItemDO -> createFeedItem(
            genericFeedDO,
            feedPosition,
            feedOrigin,
            trackingPool,
            carouselPosition,
            positionInCarousel,
            navigationHeaderDO,
            feedItemContainer,
            carouselData
        )

        is GamePostDO -> createGameEntry(
            genericFeedDO,
            feedPosition,
            trackingPool,
            feedItemContainer,
            carouselPosition,
            positionInCarousel
        )

        is GameArchivesPostDO -> createGameArchivesEntry(
            genericFeedDO,
            feedPosition,
            trackingPool,
            feedItemContainer,
            carouselPosition,
            positionInCarousel
        )

        is PromotePostDO -> toExternal(
            genericFeedDO,
            feedPosition,
            trackingPool,
            feedItemContainer,
            carouselPosition,
            positionInCarousel
        )

        else -> createDefaultPlaceholder(context).let { placeholder ->
            createPlaceholderEntry(
                "placeholder${positionInCarousel}",
                placeholder.title,
                placeholder.subtitle,
                feedItemContainer,
                feedPosition
            )
        }
    }

    /**
     * Null title or lead values are passed on to toTextObjectModel without default styles, unlike
     * the feed item fields that pass StyleModel.default. Callers that omit feedPosition get 0.
     */
    private fun createPlaceholderEntry(
        id: String,
        title: TextDO?,
        lead: TextDO?,
        feedItemContainer: FeedContainer,
        feedPosition: Int = 0
    ) = TitleBlock(
        position2 = feedPosition,
        id = id,
        title = title.toTextObjectModel(),
        subtitle = lead.toTextObjectModel(),
        container = feedItemContainer
    )

    /**
     * Worked case: decoration BOX and a header with no styles. The padding step creates
     * StyleDO(padding = "{20,12,20,12}"). The colour step then sets a white background and #2D2D2D
     * text on it. A null header stays null through both steps.
     */
    private fun buildCarouselHeader(cdo: CarouselDO): HeaderDO? {
        val shouldOverrideBackgroundColor = cdo.decoration == CarouselDecorationDO.BOX
        val headerStyles = cdo.header?.styles

        // A header without its own padding gets the one matching the carousel decoration
        val defaultPadding = when {
            // Only null, NORMAL and BOX get a default padding. Any other decoration keeps the
            // header exactly as the server sent it.
            cdo.decoration == null || cdo.decoration == CarouselDecorationDO.NORMAL -> "{8,0,12,0}"
            shouldOverrideBackgroundColor -> "{20,12,20,12}"
            else -> null
        }
        // A padding the header already has, if not blank, is kept. A null or blank padding is
        // replaced, and missing styles are created from an empty StyleDO.
        val header = if (defaultPadding != null && headerStyles?.padding.isNullOrBlank()) {
            cdo.header?.copy(styles = (headerStyles ?: StyleDO()).copy(padding = defaultPadding))
        } else {
            cdo.header
        }

        // Whether the colours are overridden depends on the original header's background colour,
        // not on the copy. A BOX header that brings its own background colour keeps both its
        // colours. If styles are still null at this point they stay null, because the copy goes
        // through a safe call.
        return if (shouldOverrideBackgroundColor && cdo.header?.styles?.backgroundColor == null) {
            header?.let {
                it.copy(
                    styles = it.styles?.copy(
                        backgroundColor = "#FFFFFF",
                        color = "#2D2D2D"
                    )
                )
            }
        } else {
            header
        }
    }

    private fun createDefaultPlaceholder(context: Context, isCarousel: Boolean = false) = PlaceholderPostDO(
        kind = "placeholderPost",
        title = TextDO(
            text = context.getString(StringResources.placeholderTitle),
            styles = StyleDO(
                fontFamily = "Rubrik-Medium",
                fontSize = 24f,
                fontWeight = "Bold",
                textAlign = ParagraphAlignment.CENTER,
                textTransform = TextTransform.UPPERCASE
            )
        ),
        subtitle = TextDO(
            text = if (isCarousel) context.getString(StringResources.placeholderSubtitleAlt)
            else context.getString(StringResources.placeholderSubtitle),
            styles = StyleDO(
                fontSize = 16f,
                fontFamily = "Rubrik-Regular",
                textAlign = ParagraphAlignment.CENTER
            )
        )
    )

    /**
     * The when is used as the filter's result, so it has to cover every FeedItemLayout value.
     * Adding a layout means adding a branch and a kind list. Order and duplicates of matching
     * items are kept.
     */
    private fun filterItemsByLayout(items: List<GenericFeedDO>, layout: FeedItemLayout): List<GenericFeedDO> =
        items.filter { item ->
            when (layout) {
                FeedItemLayout.NORMAL -> normalKinds.contains(item.kind)
                FeedItemLayout.SEMI_COMPACT -> semiCompactKinds.contains(item.kind)
                FeedItemLayout.COMPACT -> compactKinds.contains(item.kind)
                FeedItemLayout.MINI_COMPACT -> miniCompactKinds.contains(item.kind)
                FeedItemLayout.STACK -> stackKinds.contains(item.kind)
                FeedItemLayout.VIDEO -> videoKinds.contains(item.kind)
            }
        }

    /**
     * Kind lists for each layout. Each one contains "placeholderPost", so server-sent placeholders
     * pass the filter under every layout. Lookups are linear scans, which are fine for lists this
     * short. These properties are initialised during construction, before any carousel is
     * assembled.
     */
    private val compactKinds = listOf(
        "audioPost",
        "audioPostV2",
        "stdPost",
        "stdPostV2",
        "signaturePost",
        "richPost",
        "dossierPost",
        "placeholderPost"
    )

    private val semiCompactKinds = listOf(
        "gamePost",
        "gameArchivesPost",
        "promotePostV2",
        "placeholderPost"
    )

    private val normalKinds = listOf(
        "audioPost",
        "audioPostV2",
        "stdPost",
        "stdPostV2",
        "signaturePost",
        "richPost",
        "dossierPost",
        "gamePost",
        "placeholderPost",
        "opinion",
    )

    private val miniCompactKinds = listOf(
        "gamePost",
        "placeholderPost"
    )

    private val stackKinds = listOf(
        "gamePost",
        "placeholderPost",
        "promotePostV2"
    )
    private val videoKinds = listOf(
        "video",
        "placeholderPost"
    )

    /**
     * Always returns a single-element list, which is why an empty carousel shows one placeholder
     * and not several.
     */
    private fun defaultPlaceholderList(context: Context): List<PlaceholderPostDO> {
        return listOf(createDefaultPlaceholder(context, true))
    }

    /**
     * Only BOX maps to BOX. NORMAL, null and any other decoration all map to NORMAL, even though
     * buildCarouselHeader treats values other than null, NORMAL and BOX differently when choosing
     * a padding.
     */
    private fun CarouselDecorationDO?.mapDecoration(): CarouselBlock2.DecorationStyle =
        when (this) {
            CarouselDecorationDO.BOX -> CarouselBlock2.DecorationStyle.BOX
            else -> CarouselBlock2.DecorationStyle.NORMAL
        }

}
