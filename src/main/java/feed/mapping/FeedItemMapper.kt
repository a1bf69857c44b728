/*
 * Turns article and feed-block models into the UI data the feed renders. createItem is the entry
 * point for articles: it asks postDimensionMapper for a PostLayout, built from the article kind
 * plus, for carousel list items, the carousel's own layout. It then picks a builder by model type
 * and by the layout's PostTypeDescriptor. The builders read text through textMapper, which sets
 * title line limits and decides which labels appear, and they read dates through
 * dateMetadataAssembler. Carousel headers, loading placeholders, carousel placeholders and teasers
 * are built by their own public methods, outside createItem.
 */
package feed.mapping

import app.article.Article
import app.article.CarouselBlock2
import app.article.ListCarouselBlock
import app.article.ListPostBlock
import app.article.PostBlock
import app.article.TitleBlock
import app.feed.block.FeedBlock
import app.feed.mapping2.FeedPostMapper
import app.feed.player.PostLayout
import app.feed.player.PostTypeDescriptor
import app.feed.postui.FeedItemUiData
import app.feed.postui.UiText
import app.model.AuthorModel
import app.style.ColorScheme
import app.textobject.TextObjectModel
import date.DateMetadataAssembler
import garvonia.GarvoniaState
import jalvero.starship.core.network.dataobject.FeedItemLayout
import thematic.ThematicLayout as ThematicType
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class FeedItemMapper(
    private val postDimensionMapper: FeedPostMapper,
    private val dateMetadataAssembler: DateMetadataAssembler,
    private val textMapper: TextMapper
) {

    /**
     * Opinion posts add an author to the default post fields: adInfo is used, and a missing one
     * becomes AuthorModel.empty(), so the UI data never holds a null author. The spacing flag is
     * stored as isLastItem.
     */
    private fun buildOpinionPost(
        model: Article,
        postDimension: PostLayout,
        darkMode: Boolean,
        garvoniaPayload: GarvoniaState,
        spacing: Boolean
    ): FeedItemUiData.OpinionPostUiData = FeedItemUiData.OpinionPostUiData(
        isLastItem = spacing,
        isDarkMode = darkMode,
        garvoniaState = garvoniaPayload,
        supTitle = textMapper.buildSuptitle(model.supTitle),
        visual = model.visual,
        title = textMapper.buildTitleForDimension(model.supTitle.hasText(), model.title, postDimension),
        section = textMapper.buildSection(model.section),
        tag = textMapper.buildTag(model.tag),
        header = model.byline,
        postDimension = postDimension,
        dates = buildDates(model, garvoniaPayload),
        styles = model.styles,
        darkStyles = model.extraStyles,
        lead = textMapper.buildLead(model.lead),
        author = model.adInfo ?: AuthorModel.empty()
    )

    /**
     * Passes the same arguments in the same order as buildDefaultPost, so the two differ only in
     * the subtype they create.
     */
    private fun buildPodcast(
        article: Article,
        postDimension: PostLayout,
        darkMode: Boolean,
        garvonia: GarvoniaState,
        spacing: Boolean
    ): FeedItemUiData.BasePostUiData = FeedItemUiData.PodcastPostUiData(
        spacing, article.byline, article.visual, textMapper.buildSuptitle(article.supTitle),
        textMapper.buildTitleForDimension(article.supTitle.hasText(), article.title, postDimension),
        textMapper.buildTag(article.tag), textMapper.buildSection(article.section),
        buildDates(article, garvonia), postDimension, darkMode, garvonia, article.styles,
        article.extraStyles, textMapper.buildLead(article.lead)
    )

    /**
     * Fallback for every article that createItem does not route to another builder. The title gets
     * 2 lines only when the layout is compact and a sup title has text, and 3 otherwise.
     */
    private fun buildDefaultPost(
        article: Article,
        postDimension: PostLayout,
        darkMode: Boolean,
        garvonia: GarvoniaState,
        spacing: Boolean
    ): FeedItemUiData.BasePostUiData = FeedItemUiData.StandardPostUiData(
        spacing, article.byline, article.visual, textMapper.buildSuptitle(article.supTitle),
        textMapper.buildTitleForDimension(article.supTitle.hasText(), article.title, postDimension),
        textMapper.buildTag(article.tag), textMapper.buildSection(article.section),
        buildDates(article, garvonia), postDimension, darkMode, garvonia, article.styles,
        article.extraStyles, textMapper.buildLead(article.lead)
    )

    /**
     * The title's line limit comes from the layout that postDimensionMapper gives for this
     * carousel layout with no kind. For example, a compact layout plus a subtitle yields 2 lines,
     * and anything else yields 3. arePostIndexed is taken straight from model.enabled.
     */
    fun buildHeader(darkMode: Boolean, model: CarouselBlock2): FeedItemUiData.CarouselPostUiData =
        FeedItemUiData.CarouselPostUiData(
            isDarkMode = darkMode,
            feedItemPosition = model.position,
            carouselId = model.carouselId,
            title = textMapper.buildTitleForDimension(model.subtitle.hasText(), model.title, postDimensionMapper.toFeedItem(null, model.layout)),
            subtitle = textMapper.buildSuptitle(model.subtitle),
            visibleItems = model.scale,
            decoration = model.decoration,
            layout = model.layout,
            header = model.image,
            styles = model.styles,
            darkStyles = model.secondaryStyles,
            arePostIndexed = model.enabled
        )

    /**
     * Produces exactly five placeholder cards, keyed loading0 to loading4, with default title and
     * subtitle objects.
     */
    fun buildLoadingItems(darkMode: Boolean, model: CarouselBlock2): List<FeedItemUiData.CarouselDynamicPlaceholderUiData> =
        (0 until 5).map {
            // postDimensionMapper is called once per placeholder, with the same arguments each
            // time.
            FeedItemUiData.CarouselDynamicPlaceholderUiData(
                isDarkMode = darkMode,
                key = "loading$it",
                postDimension = postDimensionMapper.toFeedItem(null, model.layout),
                title = TextObjectModel.default,
                subtitle = TextObjectModel.default
            )
        }

    /**
     * The layout comes from the caller, not from the block. Title and subtitle are passed through
     * without going through textMapper.
     */
    fun buildCarousel(carouselLayout: FeedItemLayout, darkMode: Boolean, model: TitleBlock): FeedItemUiData.CarouselPlaceholderUiData =
        FeedItemUiData.CarouselPlaceholderUiData(
            isDarkMode = darkMode,
            id = model.id,
            title = model.title,
            subtitle = model.subtitle,
            carouselLayout = carouselLayout
        )

    /**
     * createItem uses this for PostBlock models whose layout type is PODCAST. The tag's non-blank
     * state is what gets passed as the sup-title flag to buildSectionLabel, so exactly one of
     * section and tag is real: an important wide post shows its section, a post with a tag shows
     * the tag, and a post without a tag shows the section. Dates are never marked legal here. The
     * duration is taken from the paywall in seconds and read back in whole seconds, so 90 stays
     * 90; a post with no paywall gets 0.
     */
    fun buildStandardPost(
        model: PostBlock,
        postDimension: PostLayout,
        darkMode: Boolean,
        garvonia: GarvoniaState,
        spacing: Boolean = false
    ): FeedItemUiData.ThematicItemPodcastUiData = FeedItemUiData.ThematicItemPodcastUiData(
        isLastItem = spacing,
        header = textMapper.selectDimension(
            model.byline, model.layoutType, model.isWide,
            ThematicType.fromValue(model.variant) == ThematicType.ThematicImportant
        ),
        supTitle = textMapper.buildSuptitle(model.supTitle),
        visual = model.visual,
        section = textMapper.buildSectionLabel(
            model.section, model.tag.text.isNotBlank(),
            model.isWide, ThematicType.fromValue(model.variant) == ThematicType.ThematicImportant
        ),
        tag = textMapper.buildTagLabel(
            model.tag, model.tag.text.isNotBlank(),
            model.isWide, ThematicType.fromValue(model.variant) == ThematicType.ThematicImportant
        ),
        title = textMapper.buildTitleStyle(model.title, model.isWide, model.supTitle.text.isNotBlank()),
        dates = dateMetadataAssembler.buildDates(model.published, model.modified, isLegal = false, garvoniaPayload = garvonia),
        postDimension = postDimension,
        isDarkMode = darkMode,
        garvoniaState = garvonia,
        styles = model.styles,
        darkStyles = model.extraStyles,
        key = model.uid,
        parentId = model.position.toString(),
        duration = model.paywall?.let { it.duration.toDuration(DurationUnit.SECONDS).inWholeSeconds.toInt() } ?: 0
    )

    /**
     * Same mapping as buildStandardPost but without a duration. createItem uses it for every
     * PostBlock whose layout is not PODCAST. For example, an important wide post keeps its byline
     * header only when that header has a count and the post is a dossier post.
     */
    fun buildCompactPost(
        model: PostBlock,
        postDimension: PostLayout,
        darkMode: Boolean,
        garvonia: GarvoniaState,
        spacing: Boolean = false
    ): FeedItemUiData.ThematicItemRegularUiData = FeedItemUiData.ThematicItemRegularUiData(
        isLastItem = spacing,
        header = textMapper.selectDimension(
            model.byline, model.layoutType, model.isWide,
            ThematicType.fromValue(model.variant) == ThematicType.ThematicImportant
        ),
        supTitle = textMapper.buildSuptitle(model.supTitle),
        visual = model.visual,
        section = textMapper.buildSectionLabel(
            model.section, model.tag.text.isNotBlank(),
            model.isWide, ThematicType.fromValue(model.variant) == ThematicType.ThematicImportant
        ),
        tag = textMapper.buildTagLabel(
            model.tag, model.tag.text.isNotBlank(),
            model.isWide, ThematicType.fromValue(model.variant) == ThematicType.ThematicImportant
        ),
        title = textMapper.buildTitleStyle(model.title, model.isWide, model.supTitle.text.isNotBlank()),
        dates = dateMetadataAssembler.buildDates(model.published, model.modified, isLegal = false, garvoniaPayload = garvonia),
        postDimension = postDimension,
        isDarkMode = darkMode,
        garvoniaState = garvonia,
        styles = model.styles,
        darkStyles = model.extraStyles,
        key = model.uid,
        parentId = model.position.toString()
    )

    /**
     * The teaser is forced dark when its layout is ThematicImportant or its style scheme is DARK,
     * whatever darkMode says, and isImportant uses the same layout test. A missing byline gives a
     * default title object.
     */
    fun buildTeaser(model: FeedBlock, darkMode: Boolean): FeedItemUiData.ThematicPostUiData = FeedItemUiData.ThematicPostUiData(
        isDarkMode = model.layout2 == ThematicType.ThematicImportant || model.style.colorScheme == ColorScheme.DARK || darkMode,
        isImportant = model.layout2 == ThematicType.ThematicImportant,
        title = UiText(2, model.byline?.title ?: TextObjectModel.default),
        showMoreButton = model.meta,
        style = model.style,
        darkStyle = model.darkStyle
    )

    /**
     * Vertical video keeps only styles, title, visual and layout, with no dates, spacing or garvonia
     * state.
     */
    fun buildVerticalVideo(
        darkMode: Boolean,
        model: Article,
        postDimension: PostLayout
    ): FeedItemUiData.VerticalVideoPostUiData = FeedItemUiData.VerticalVideoPostUiData(
        isDarkMode = darkMode,
        styles = model.styles,
        title = textMapper.buildTitleForDimension(model.supTitle.hasText(), model.title, postDimension),
        visual = model.visual,
        embedded = model.layout
    )

    /**
     * The order of the branches matters. A PostBlock is handled first whatever its dimension type,
     * so a PostBlock with a SIGNATURE layout still becomes a thematic item. The PostBlock builders
     * also get spacing false from their default rather than the value computed here.
     */
    fun createItem(model: Article, darkMode: Boolean, garvonia: GarvoniaState): FeedItemUiData = run {
        // The layout is non-null only for carousel list items; every other article passes null to
        // postDimensionMapper.
        val dimension = postDimensionMapper.toFeedItem(model.kind, LayoutLookup.getLayoutOf(model))
        // True only for a ListPostBlock with isFeatured set; every other model gets false.
        val spacing = (model as? ListPostBlock)?.isFeatured ?: false
        when {
            // PODCAST picks the thematic item that carries the paywall duration; all other
            // PostBlock types use the regular thematic item.
            model is PostBlock -> if (dimension.type == PostTypeDescriptor.PODCAST) {
                buildStandardPost(model, dimension, darkMode, garvonia)
            } else {
                buildCompactPost(model, dimension, darkMode, garvonia)
            }

            // SIGNATURE and DOSSIER share one builder, and its result carries no lead.
            dimension.type == PostTypeDescriptor.SIGNATURE || dimension.type == PostTypeDescriptor.DOSSIER -> buildSignaturePost(
                model,
                dimension,
                darkMode,
                garvonia,
                spacing
            )

            dimension.type == PostTypeDescriptor.PODCAST -> buildPodcast(
                model,
                dimension,
                darkMode,
                garvonia,
                spacing
            )

            dimension.type == PostTypeDescriptor.OPINION_POST -> buildOpinionPost(
                model,
                dimension,
                darkMode,
                garvonia,
                spacing
            )

            // Vertical video receives neither spacing nor garvonia.
            dimension.type == PostTypeDescriptor.VERTICAL_VIDEO -> buildVerticalVideo(
                darkMode,
                model,
                dimension
            )

            else -> buildDefaultPost(model, dimension, darkMode, garvonia, spacing)
        }
    }

    /**
     * Dates are marked legal only for carousel list items, as decided by LayoutLookup.
     */
    private fun buildDates(feedItem: Article, garvoniaPayload: GarvoniaState) = dateMetadataAssembler.buildDates(
        published = feedItem.published,
        modified = feedItem.modified,
        isLegal = LayoutLookup.isContentItem(feedItem),
        garvoniaPayload = garvoniaPayload
    )

    /**
     * Same arguments as buildDefaultPost except that no lead is passed.
     */
    private fun buildSignaturePost(
        article: Article,
        postDimension: PostLayout,
        darkMode: Boolean,
        garvonia: GarvoniaState,
        spacing: Boolean
    ): FeedItemUiData.SignaturePostUiData = FeedItemUiData.SignaturePostUiData(
        spacing, article.byline, article.visual, textMapper.buildSuptitle(article.supTitle),
        textMapper.buildTitleForDimension(article.supTitle.hasText(), article.title, postDimension),
        textMapper.buildTag(article.tag),
        textMapper.buildSection(article.section), buildDates(article, garvonia), postDimension,
        darkMode, garvonia, article.styles, article.extraStyles
    )

    // Carousel list items carry their own layout and are dated as content items.
    private object LayoutLookup {
        fun isContentItem(article: Article): Boolean = when (article) {
            is ListCarouselBlock -> true
            else -> false
        }

        // A null result lets postDimensionMapper decide from the kind alone.
        fun getLayoutOf(article: Article): FeedItemLayout? = when (article) {
            is ListCarouselBlock -> article.carouselData.layout
            else -> null
        }
    }
}
