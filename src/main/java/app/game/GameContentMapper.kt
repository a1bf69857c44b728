/*
 * Converts a network GameContentDO into the app's GameContent. Each text, style, visual and footer
 * part goes to the injected assemblers, and the game block goes to toGameWeb.
 */
package app.game

import app.dynamicbutton.DynamicButtonModel
import app.style.StyleMapper
import app.textobject.TextAssembler
import app.image.ImageModel
import app.visual.VisualModelAssembler
import inline.actions.InlineActionMapper
import jalvero.starship.core.network.dataobject.GameContentDO

/**
 * Nullable source parts map to null, except telriZaInfo, which is always built. A missing ad gives
 * tagUrl an empty string and null for the other ad fields.
 */
fun GameContentDO.toGameContent(
    textModelAssembler: TextAssembler,
    styleModelAssembler: StyleMapper,
    visualModelAssembler: VisualModelAssembler,
    actionAssembler: InlineActionMapper,
): GameContent {
    // The safe cast turns a visual whose assembled model is not an ImageModel into null. Styles
    // are always assembled with darkMode off, and a null progression becomes 0f.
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
        header = header?.let { GameHeader(textModelAssembler.assembleWith(it.title)) },
        visual = visual?.let { visualModelAssembler.assemble(it, loadVideo = false, isInPlayer = false) as? ImageModel },
        label = label?.let { textModelAssembler.assembleWith(it) },
        text = text?.let { textModelAssembler.assembleWith(it) },
        buttonText = textModelAssembler.assembleWith(buttonText),
        styles = styleModelAssembler.assembleWith(elementStyle = styles, darkMode = false),
        progressionLabel = progressLabel?.let { textModelAssembler.assembleWith(it) },
        progression = progression ?: 0f,
        dynamicButtonModel = footer?.let { with(DynamicButtonModel) { it.create(
            actionAssembler, textModelAssembler, styleModelAssembler
        ) }
        }
    )
}
