package app.game

import app.dynamicbutton.DynamicButtonModel
import app.style.StyleMapper
import app.textobject.TextAssembler
import app.visual.ImageAssembler
import app.visual.ImageModel
import inline.actions.InlineActionMapper
import jalvero.starship.core.network.dataobject.GameContentDO

fun GameContentDO.toGameContent(
    textModelAssembler: TextAssembler,
    styleModelAssembler: StyleMapper,
    visualModelAssembler: ImageAssembler,
    actionAssembler: InlineActionMapper,
): GameContent {
    return GameContent(
        id = id,
        kind = GameKind.fromNamedValue(kind),
        telriZaInfo = TelriZaInfo(
                gameId = id,
                tagUrl = ad?.tagUrl ?: "",
                message = ad?.message,
                description = ad?.description,
                imageUrl = ad?.imageUrl),
        gameWeb = game.toGameWeb(),
        header = header?.let { GameHeader(textModelAssembler.assemble(it.title)) },
        visual = visual?.let { visualModelAssembler.assemble(it, loadVideo = false, isInPlayer = false) as? ImageModel },
        label = label?.let { textModelAssembler.assemble(it) },
        text = text?.let { textModelAssembler.assemble(it) },
        buttonText = textModelAssembler.assemble(buttonText),
        styles = styleModelAssembler.assembleWith(styles = styles, reverse = false),
        progressionLabel = progressLabel?.let { textModelAssembler.assemble(it) },
        progression = progression ?: 0f,
        dynamicButtonModel = footer?.let { DynamicButtonModel.FACTORY.create(
            it, actionAssembler, textModelAssembler, styleModelAssembler
        )
        }
    )
}
