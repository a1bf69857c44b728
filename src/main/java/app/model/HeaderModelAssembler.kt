/*
 * Builds a HeaderModel from a full header object or, failing that, from a colored text object. The
 * full path resolves the header's light and dark styles once. It reuses them as the header's
 * container styles and as parent styles for the title and subtitle. The colored path turns each
 * background color into a style that holds only that color.
 */
package app.model

import app.style.StyleMapper
import app.style.StyleModel
import app.textobject.TextAssembler
import app.textobject.TextObjectModel
import jalvero.starship.core.network.dataobject.ColoredTextDO
import jalvero.starship.core.network.dataobject.HeaderDO
import jalvero.starship.core.network.dataobject.TextDO

class HeaderModelAssembler(
    private val textModelAssembler: TextAssembler,
    private val styleModelAssembler: StyleMapper,
    private val coloredTextAssembler: ColoredTextModelAssembler
) {

    /**
     * Only the title is kept; type, subtitle and count are null.
     */
    private fun toColoredHeaderModel(ctdo: ColoredTextDO?) = ctdo?.let {
        val coloredTextModel = coloredTextAssembler.toColoredTextModel(it)
        HeaderModel(
            title = coloredTextModel.text,
            type = null,
            subtitle = null,
            count = null,
            styles = StyleModel(backgroundColor = coloredTextModel.backgroundColor),
            darkStyles = StyleModel(backgroundColor = coloredTextModel.darkBackgroundColor)
        )
    }

    private fun toHeaderModel(hdo: HeaderDO?) = hdo?.let {
        val textStyleModel = styleModelAssembler.assembleWith(elementStyle = it.styles, darkMode = false)
        val textDarkStyleModel = styleModelAssembler.assembleWith(elementStyle = it.styles, darkMode = true)
        // Requires a non-null title, since it is force-unwrapped and throws otherwise. Type and
        // count are assembled without parent styles, unlike title and subtitle.
        HeaderModel(
            title = toTextModel(
                tdo = it.title,
                textStyle = textStyleModel,
                darkTextStyle = textDarkStyleModel
            )!!,//always exists
            subtitle = toTextModel(
                tdo = it.subtitle,
                textStyle = textStyleModel,
                darkTextStyle = textDarkStyleModel
            ),
            type = it.type?.let { textDO -> textModelAssembler.assembleWith(textDO) },
            count = it.count?.let { textDO -> textModelAssembler.assembleWith(textDO) },
            styles = textStyleModel,
            darkStyles = textDarkStyleModel
        )
    }

    private fun toTextModel(
        tdo: TextDO?,
        textStyle: StyleModel,
        darkTextStyle: StyleModel
    ): TextObjectModel? = tdo?.let {
        // If the text sets its own background color for a mode, the default style replaces the
        // header style as parent for that mode, so the header background is not passed down. Light
        // and dark are decided separately.
        val style =
            if (it.styles?.backgroundColor != null) StyleModel.default else textStyle
        val darkStyle =
            if (it.styles?.darkBackgroundColor != null) StyleModel.default else darkTextStyle
        textModelAssembler.assembleWith(
            tdo = it,
            parentContainerStyle = style,
            darkParentContainerStyle = darkStyle
        )
    }


    /**
     * The colored text is used only when the header object is null; when both are null the result
     * is null.
     */
    fun createHeaderModel(headerDO: HeaderDO?, coloredTextDO: ColoredTextDO?) =
        toHeaderModel(headerDO) ?: toColoredHeaderModel(coloredTextDO)
}
