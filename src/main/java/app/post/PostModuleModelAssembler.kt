/*
 * Turns a post module from the network into a PostModuleModel. assemble casts the generic module
 * to PostModuleDO and hands it to assemblePostModel. That method maps light and dark styles,
 * builds the article through the delegated feed item factory, and then parses the layout, bookmark
 * and enumerated offset. Only the postV3 kind yields a model; any other kind throws.
 */
package app.post

import app.article.Article
import app.article.FeedContainer
import app.feed.assembler.FeedItemModelFactory
import app.postitem.GamePostAssembler
import app.style.StyleMapper
import app.textobject.TextAssembler
import app.audio4.LayoutTypeParser
import app.assembler.BaseModuleAssembler
import app.bookmark.BookmarkAssembler
import app.module.ModuleAssembler
import app.module.ModuleModel
import jalvero.starship.core.network.dataobject.FeedItemDO
import jalvero.starship.core.network.dataobject.ModuleDO
import jalvero.starship.core.network.dataobject.PostModuleDO
import jalvero.starship.core.network.dataobject.StyleDO

/**
 * Feed item assembly is delegated to the injected factory, which lets createFeedItemModel call
 * assembleFeedItemModel directly.
 */
class PostModuleModelAssembler(
    private val feedItemModelAssembler: FeedItemModelFactory,
    private val textModelAssembler: TextAssembler,
    private val bookmarkModelAssembler: BookmarkAssembler,
    private val layoutModelAssembler: LayoutTypeParser,
    private val styleModelAssembler: StyleMapper,
) : BaseModuleAssembler(), ModuleAssembler<ModuleDO>, FeedItemModelFactory by feedItemModelAssembler {

    /**
     * Passes a fixed position of 0, empty strings and the FEED container; the cast throws
     * ClassCastException if the factory returns anything other than an Article.
     */
    private fun createFeedItemModel(
        fido:  FeedItemDO,
    ): Article = assembleFeedItemModel(0, fido, "", "", 0, FeedContainer.FEED) as Article

    /**
     * Precondition: mdo must be a PostModuleDO, or the cast throws before any mapping runs.
     */
    override fun assemble(
        mdo: ModuleDO,
        uid: String,
        position: Int,
        index: Int,
        sdo: StyleDO?
    ): ModuleModel = assemblePostModel(mdo as PostModuleDO, uid, position, index, sdo)

    /**
     * All parts are built before the kind is checked, so an unsupported kind throws
     * IllegalStateException through error only after the full mapping has run.
     */
    fun assemblePostModel(
        moduleDO: PostModuleDO,
        uid: String,
        position: Int,
        index: Int,
        sdo: StyleDO?
    ): PostModuleModel {
        //---------------------------------------------------------------------
        // Style Mapping
        //---------------------------------------------------------------------
        val style = styleModelAssembler.extractContainerStyle(
            globalStyle = moduleDO.styles,
            parentBackgroundColor = 0,
            darkMode = false
        )
        // Takes the same module styles and parent background 0 as the light style, with darkMode
        // set to true, so any difference between the two comes from the mapper.
        val darkStyle = styleModelAssembler.extractContainerStyle(
            globalStyle = moduleDO.styles,
            parentBackgroundColor = 0,
            darkMode = true
        )

        //---------------------------------------------------------------------
        // Feed Item Model
        //---------------------------------------------------------------------
        val post = createFeedItemModel(moduleDO.post)

        val layout = layoutModelAssembler.parseLayout(moduleDO.layout)

        // The bookmark is built from the post data object, not from the assembled Article.
        val bookmarkModel = bookmarkModelAssembler.assemble(moduleDO.post)

        // The result fills the nullable enumeratedOffset field of the model.
        val enumeratedOffset = textModelAssembler.assembleWith(moduleDO.enumeratedOffset)

        //---------------------------------------------------------------------
        return when (moduleDO.kind) {
            "postV3" -> PostModuleModel(
                version = GamePostAssembler.V3,
                post = post,
                enumeratedOffset = enumeratedOffset,
                style = style,
                darkStyle = darkStyle,
                layout = layout,
                bookmark = bookmarkModel,
                parentId = uid,
            )
            else -> error("Assembler doesn't handle the kind: ${moduleDO.kind}")
        }
    }
}
