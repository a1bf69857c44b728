/*
 * Converts a network colored-text object into a ColoredTextModel. The text is assembled with its
 * own light and dark styles as parent styles. Each background color string is parsed separately
 * with parseHexColor.
 */
package app.model

import android.content.Context
import app.imageloading.parseHexColor
import app.style.StyleMapper
import app.textobject.TextAssembler
import jalvero.starship.core.network.dataobject.ColoredTextDO
import jalvero.starship.core.network.dataobject.TextDO

class ColoredTextModelAssembler(
    private val context: Context,
    private val textModelAssembler: TextAssembler,
    private val styleModelAssembler: StyleMapper
) {

    fun toColoredTextModel(ctdo: ColoredTextDO?): ColoredTextModel {
        // A null input still yields a model, with an empty text and both colors null.
        val text = ctdo?.text ?: TextDO("")
        val textStyleModel = styleModelAssembler.assembleWith(elementStyle = text.styles, darkMode = false)
        val darkTextStyleModel = styleModelAssembler.assembleWith(elementStyle = text.styles, darkMode = true)
        return ColoredTextModel(
            text = textModelAssembler.assembleWith(
                tdo = text,
                parentContainerStyle = textStyleModel,
                darkParentContainerStyle = darkTextStyleModel
            ),
            backgroundColor = ctdo?.let {
                    ctdo.color?.let {
                        parseHexColor(it)
                    }
                },
            darkBackgroundColor = ctdo?.darkColor?.let {
                // The dark color is parsed on its own and stays null when it is absent, even if a
                // light color exists.
                parseHexColor(it)
            }
        )
    }
}
