package app.header

import app.module.ModuleModel
import app.style.StyleModel
import app.textobject.TextObjectModel

/**
 * The navigation header shown at the top of a card of a story stack: its title and its light and
 * dark styles.
 */
data class HeaderData(
    val title: TextObjectModel,
    val style: StyleModel,
    val darkStyle: StyleModel?,
) : ModuleModel()
