/*
 * Converts a GameListPostDO into a GameListPostBlock by building a header from the optional header
 * data and turning each CarouselDO among the items into carousel blocks. The class delegates
 * FeedItemVisualAssembler, TextStyleAssembler and CarouselFactory to its constructor arguments, so
 * the assembleText and assembleCarouselModel calls below run on those objects. The style mapper
 * and the visual assembler are kept as fields and called directly.
 */
package app.gamelist.assembly

import app.article.CarouselBlock
import app.article.FeedContainer
import app.feed.assembler.CarouselFactory
import app.feed.mapping.FeedItemVisualAssembler
import app.feed.mapping.TextStyleAssembler
import app.style.StyleMapper
import app.textobject.TextObjectModel
import app.visual.ImageModel
import app.visual.VisualModelAssembler
import feed.gamelistpost.GameListPostBlock
import feed.gamelistpost.GameListPostHeader
import jalvero.starship.core.network.dataobject.CarouselDO
import jalvero.starship.core.network.dataobject.GameListPostDO

class GameListPostAssembler(
    carouselListPostModelsAssemblerImpl: CarouselFactory,
    textModelAssembler: TextStyleAssembler,
    feedItemVisualModelAssembler: FeedItemVisualAssembler,
    private val styleModelAssembler: StyleMapper,
    private val visualModelAssembler: VisualModelAssembler
) : GameListPostAssembly,
    FeedItemVisualAssembler by feedItemVisualModelAssembler,
    TextStyleAssembler by textModelAssembler,
    CarouselFactory by carouselListPostModelsAssemblerImpl {

    override fun GameListPostDO.assembleGameListPost(
        version: Int,
        blockName: String,
        container: FeedContainer,
        params: Int,
        feedItemVisualFlags: Int
    ): GameListPostBlock {

        // Every header field is read null-safely, so a missing header still yields a header
        // object. The visual is kept only when assembleVisual returns an ImageModel and is null
        // otherwise. Styles are built twice from the same source, once with darkMode false and
        // once with true.
        val postBlockHeader = GameListPostHeader(

            title = assembleText(this.header?.title),
            subTitle = assembleText(this.header?.subTitle),
            lottieImageModel = this.header?.visual
                ?.let { visualModelAssembler.assembleVisual(it, darkMode = false) } as? ImageModel,

            styleLight = styleModelAssembler.assembleWith(this.header?.styles, darkMode = false),
            styleDark = styleModelAssembler.assembleWith(this.header?.styles, darkMode = true)
        )

        // Items that are not CarouselDO are skipped. Each carousel can produce several models, and
        // only the CarouselBlock ones are kept, flattened in item order. Null items give an empty
        // list.
        val carouselPostListPost = this.items?.filterIsInstance<CarouselDO>()?.flatMap {
            assembleCarouselModel(version, it, "", blockName, params).filterIsInstance<CarouselBlock>()
        } ?: listOf()

        // The params argument is stored as favoriteStatus. postItems joins each block's
        // contentDescription() with joinToString's default ", " separator, so two blocks "A" and
        // "B" give "A, B", and no blocks give "".
        return GameListPostBlock(
            modelVersion = version,
            id = this.id,
            kind = this.kind,
            styleLlistStyleLight = "",
            contentDescriptionLead = TextObjectModel.default,
            derivative = blockName,
            lightSkyColor = "",
            favoriteStatus = params,
            swipeToRefreshText = TextObjectModel.default,
            defaultHeaderText = TextObjectModel.default,
            defaultSubHeaderText = TextObjectModel.default,
            defaultText = TextObjectModel.default,
            gameListPostBlockHeader = postBlockHeader,
            listPostItems = carouselPostListPost,
            postItems = carouselPostListPost.joinToString { it.contentDescription() }
        )
    }
}
