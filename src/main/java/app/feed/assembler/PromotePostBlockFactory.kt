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

/**
 * Feed-level text styling is delegated wholesale to textStyleAssembler rather than re-implemented
 * here.
 */
class PromotePostBlockFactory(
    private val textStyleAssembler: TextStyleAssembler,
    private val actionTargetAssembler: InlineActionMapper,
    private val textAssembler: TextAssembler,
    private val styleAssembler: StyleMapper
) : PromotePostAssembler, TextStyleAssembler by textStyleAssembler {
    /**
     * Missing width or height becomes 0. Light and dark styles are built from the same styles,
     * differing only in the dark flag.
     */
    private fun createVisual(ppdo: PromotePostDO): PhotoModel {
        return ppdo.visual.run {
            PhotoModel(
                url = url,
                width = width ?: 0,
                height = height ?: 0,
                credit = TextObjectModel.default,
                description = TextObjectModel.default,
                photoDescription = TextObjectModel.default,
                photoTheme = PhotoTheme(),
                dynamicStyle = styleAssembler.assembleWith(styles = styles, dark = false),
                darkStyle = styleAssembler.assembleWith(styles = styles, dark = true)
            )
        }
    }

    /**
     * Promote content goes only into the promote* fields. The generic title, credit and text slots
     * get empty or default values.
     */
    override fun PromotePostDO.toExternal(
        position: Int,
        blockName: String,
        container: FeedContainer,
        offset: Int,
        blockSize: Int
    ): PromoteGamePost {

        return PromoteGamePost(
            position = position,
            id = this.id,
            kind = this.kind,
            title = "",
            promoteTitle = createText(this.title),
            promoteVisual = createVisual(this),
            promoteButton = DynamicButtonModel.FACTORY.create(
                dio = this.button,
                actionMapper = actionTargetAssembler,
                textAssembler = textAssembler,
                styleAssembler = styleAssembler
            ),
            blockName = blockName,
            credit = "",
            containerSize = blockSize,
            offset = offset,
            title1 = TextObjectModel.default,
            title2 = TextObjectModel.default,
            description1 = TextObjectModel.default,
            credit1 = TextObjectModel.default,
            buttonStyle = this.styles?.let { styleAssembler.assembleWith(styles = it, dark = false) } ?: StyleModel.default,
            buttonDarkStyle = this.styles?.let { styleAssembler.assembleWith(styles = it, dark = true) },
        )
    }
}
