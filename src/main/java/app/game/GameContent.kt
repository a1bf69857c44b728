package app.game

import app.dynamicbutton.DynamicButtonModel
import app.style.StyleModel
import app.textobject.TextObjectModel
import app.image.ImageModel

/**
 * Optional parts stay null when absent, but progression falls back to 0 and the mapper always sets
 * telriZaInfo.
 */
data class GameContent(
    val id: String,
    val kind: GameKind,
    val styles: StyleModel,
    val buttonText: TextObjectModel,
    val header: GameHeader?,
    val telriZaInfo: TelriZaInfo?,
    val gameWeb: GameWeb,
    val visual: ImageModel?,
    val label: TextObjectModel?,
    val text: TextObjectModel?,
    val progressionLabel: TextObjectModel?,
    val progression: Float,
    val dynamicButtonModel: DynamicButtonModel?
)
