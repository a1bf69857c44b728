package app.feed.mapping

import app.model.ColoredTextModel
import app.style.StyleBase
import app.style.StyleModel
import app.textobject.TextObjectModel
import jalvero.starship.core.network.dataobject.ColoredTextDO
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.TextDO

/**
 * Maps the text-related DOs of feed items to models. The assemblers take it by delegation and use
 * the extension forms on the DOs.
 */
interface TextStyleAssembler {

    fun mapColoredText(ctdo: ColoredTextDO?): ColoredTextModel

    fun mapText(
        tdo: TextDO?,
        parentContainerStyle: StyleModel,
        styleConfig: StyleBase,
        isNested: Boolean,
    ): TextObjectModel

    fun mapStyle(
        sdo: StyleDO?,
        parentContainerStyle: StyleModel,
        styleConfig: StyleBase,
        isNested: Boolean,
    ): StyleModel

    fun TextDO?.toTextObjectModel(
        parentContainerStyle: StyleModel = StyleModel.default,
        styleConfig: StyleBase = StyleBase.ClearedStyle,
        isNested: Boolean = false,
    ): TextObjectModel = mapText(this, parentContainerStyle, styleConfig, isNested)

    /**
     * The flag reaches the style mapper as its dark-mode switch.
     */
    fun StyleDO?.toStyleModel(isDarkMode: Boolean): StyleModel =
        mapStyle(this, StyleModel.default, StyleBase.ClearedStyle, isDarkMode)

    fun ColoredTextDO?.toColoredTextModel(): ColoredTextModel = mapColoredText(this)
}
