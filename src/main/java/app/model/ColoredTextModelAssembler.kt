package app.model

import android.content.Context
import app.imageloading.ColorUtils
import app.style.StyleMapper
import app.textobject.TextAssembler
import jalvero.starship.core.network.dataobject.ColoredTextDO
import jalvero.starship.core.network.dataobject.TextDO

class ColoredTextModelAssembler(
    private val context: Context,
    private val textModelAssembler: TextAssembler,
    private val styleModelAssembler: StyleMapper
) {

    /**
     * A null input still yields a model, with empty text and no background colors.
     */
    fun toColoredTextModel(ctdo: ColoredTextDO?): ColoredTextModel {
        val text = ctdo?.text ?: TextDO("")
        val textStyleModel = styleModelAssembler.assembleWith(styles = text.styles, isDarkStyle = false)
        val darkTextStyleModel = styleModelAssembler.assembleWith(styles = text.styles, isDarkStyle = true)
        return ColoredTextModel(
            text = textModelAssembler.assembleWith(
                textDO = text,
                style = textStyleModel,
                darkStyle = darkTextStyleModel
            ),
            backgroundColor = ctdo?.let {
                    // Each color is parsed only when present, so a missing light or dark color
                    // leaves that side null.
                    ctdo.color?.let {
                        ColorUtils.parseHexColor(it)
                    }
                },
            darkBackgroundColor = ctdo?.darkColor?.let {
                ColorUtils.parseHexColor(it)
            }
        )
    }
}
