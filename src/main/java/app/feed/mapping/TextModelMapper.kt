package app.feed.mapping

import app.model.ColoredTextModel
import app.model.ColoredTextModelAssembler
import app.style.StyleBase
import app.style.StyleMapper
import app.style.StyleModel
import app.textobject.TextAssembler
import app.textobject.TextObjectModel
import jalvero.starship.core.network.dataobject.ColoredTextDO
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.TextDO

/**
 * Facade mapper for all text-related DO to model transformation operations.
 * 
 * Aggregates multiple specialized assemblers into a unified interface,
 * enabling consolidated text processing across different formatting layers.
 * Implements [TextStyleAssembler] for abstraction.
 */

class TextModelMapper(
    private val textModelAssembler: TextAssembler,
    private val coloredTextAssembler: ColoredTextModelAssembler,
    private val styleModelAssembler: StyleMapper,
): TextStyleAssembler {

    /**
     * Pure delegation: a null ctdo is passed on unchanged, so null handling rests with the colored
     * text assembler.
     */
    override fun mapColoredText(
        ctdo: ColoredTextDO?,
    ): ColoredTextModel {
        return coloredTextAssembler.toColoredTextModel(
            ctdo = ctdo
        )
    }

     /**
      * Forwards styleConfig as the assembler's styleBase. A null tdo goes through unchanged; the
      * flag is not forwarded, as the text assembler builds the light and dark text together.
      */
     override fun mapText(
        tdo: TextDO?,
        parentContainerStyle: StyleModel,
        styleConfig: StyleBase,
        isNested: Boolean,
    ): TextObjectModel {
        return textModelAssembler.assembleWith(
            tdo = tdo,
            parentContainerStyle = parentContainerStyle,
            styleConfig = styleConfig,
        )
    }

     /**
      * Same delegation as mapText, but to the style mapper. A null sdo is passed through as is.
      */
     override fun mapStyle(
        sdo: StyleDO?,
        parentContainerStyle: StyleModel,
        styleConfig: StyleBase,
        isNested: Boolean,
    ): StyleModel {
        return styleModelAssembler.assembleWith(
            elementStyle = sdo,
            parentContainerStyle = parentContainerStyle,
            styleConfig = styleConfig,
            darkMode = isNested
        )
    }
}
