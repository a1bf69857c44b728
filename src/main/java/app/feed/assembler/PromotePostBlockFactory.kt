/*
 * Converts a network PromotePostDO into a PromoteGamePost feed item. toExternal copies the id,
 * kind and title, builds the image through createVisual and the button through DynamicButtonModel,
 * and fills the text fields it has no data for with TextObjectModel.default. The StyleMapper runs
 * twice, once per theme, for both the post and its image.
 */
package app.feed.assembler

import app.article.FeedContainer
import app.dynamicbutton.DynamicButtonModel
import app.feed.mapping.TextStyleAssembler
import app.game.post.PromoteGamePost
import app.photo.PhotoModel
import app.photo.PhotoTheme
import app.style.StyleMapper
import app.style.StyleModel
import app.textobject.TextAssembler
import app.textobject.TextObjectModel
import inline.actions.InlineActionMapper
import jalvero.starship.core.network.dataobject.PromotePostDO

class PromotePostBlockFactory(
    private val textStyleAssembler: TextStyleAssembler,
    private val actionTargetAssembler: InlineActionMapper,
    private val textAssembler: TextAssembler,
    private val styleAssembler: StyleMapper
) : PromotePostConverter, TextStyleAssembler by textStyleAssembler {
    /**
     * Width and height default to 0 when absent, and the style is built once with darkMode false
     * and once with true, so both themes are ready.
     */
    private fun createVisual(ppdo: PromotePostDO): PhotoModel {
        return ppdo.visual.run {
            PhotoModel(
                url = url,
                width = width ?: 0,
                height = height ?: 0,
                title = TextObjectModel.default,
                credit = TextObjectModel.default,
                description = TextObjectModel.default,
                photoTheme = PhotoTheme(),
                style = styleAssembler.assembleWith(styles, darkMode = false),
                darkStyle = styleAssembler.assembleWith(styles, darkMode = true)
            )
        }
    }

    override fun toExternal(
        ppdo: PromotePostDO,
        position: Int,
        blockName: String,
        container: FeedContainer,
        offset: Int,
        blockSize: Int
    ): PromoteGamePost = ppdo.run {

        // The arguments are remapped: position becomes flags, offset becomes position and
        // blockSize becomes position5. With null styles, the light style falls back to
        // StyleModel.default while extraStyles stays null.
        PromoteGamePost(
            flags = position,
            uid = this.id,
            kind = this.kind,
            selfLink = "",
            title = this.title.toTextObjectModel(),
            postVisual = createVisual(this),
            button = with(DynamicButtonModel) { this@run.button.create(actionTargetAssembler, textAssembler, styleAssembler) },
            blockName = blockName,
            nextLink = "",
            position5 = blockSize,
            position = offset,
            lead = TextObjectModel.default,
            section = TextObjectModel.default,
            supTitle = TextObjectModel.default,
            tag = TextObjectModel.default,
            styleModel = this.styles?.let { styleAssembler.assembleWith(it, darkMode = false) } ?: StyleModel.default,
            extraStyles = this.styles?.let { styleAssembler.assembleWith(it, darkMode = true) },
        )
    }
}
