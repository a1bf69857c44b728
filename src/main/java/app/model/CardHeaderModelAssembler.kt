/*
 * Builds CardHeaderModel instances from two kinds of network header: a card header and a
 * navigation header. Both paths run the same steps. Missing texts are replaced by empty ones. Each
 * text's own light and dark styles are resolved and passed as its parent container styles when the
 * text model is assembled. The header's own light and dark styles are resolved last. The
 * navigation path also fills its template text with a one-based position.
 */
package app.model

import app.style.StyleMapper
import app.textobject.TextAssembler
import kotlin.text.replace
import jalvero.starship.core.network.dataobject.HeaderCardDO
import jalvero.starship.core.network.dataobject.NavigationHeaderDO
import jalvero.starship.core.network.dataobject.TextDO

/**
 * Token in a navigation template's text that is replaced by the position, counting from one.
 */
private const val INDEX_PLACE_HOLDER = "{index}"

class CardHeaderModelAssembler(
    private val textModelAssembler: TextAssembler,
    private val styleModelAssembler: StyleMapper
) {

    fun toHeaderCardModel(hcdo: HeaderCardDO?): CardHeaderModel {
        // A missing header or text falls back to an empty TextDO, so the style and text assemblers
        // always get a text object.
        val text = hcdo?.text ?: TextDO("")
        val count = hcdo?.count ?: TextDO("")
        // Each text's styles are resolved twice, once for light and once for dark mode, and become
        // that text's parent container styles below.
        val textStyleModel = styleModelAssembler.assembleWith(elementStyle = text.styles, darkMode = false)
        val countStyleModel = styleModelAssembler.assembleWith(elementStyle = count.styles, darkMode = false)

        val textDarkStyleModel = styleModelAssembler.assembleWith(elementStyle = text.styles, darkMode = true)
        val countDarkStyleModel = styleModelAssembler.assembleWith(elementStyle = count.styles, darkMode = true)

        // When the header itself is null, null header styles are passed to the mapper for both
        // modes.
        return CardHeaderModel(
            text = textModelAssembler.assembleWith(
                tdo = text,
                parentContainerStyle = textStyleModel,
                darkParentContainerStyle = textDarkStyleModel
            ),
            count = textModelAssembler.assembleWith(
                tdo = count,
                parentContainerStyle = countStyleModel,
                darkParentContainerStyle = countDarkStyleModel
            ),
            style = styleModelAssembler.assembleWith(elementStyle = hcdo?.styles, darkMode = false),
            darkStyle = styleModelAssembler.assembleWith(elementStyle = hcdo?.styles, darkMode = true)
        )
    }

    fun toNavigationHeaderModel(nhdo: NavigationHeaderDO?, index: Int) : CardHeaderModel {
        val title = nhdo?.title ?: TextDO("")
        // Example: template text "Step {index}" with index 0 becomes "Step 1". The copy keeps the
        // template's other fields, such as its styles. A missing header, template or template text
        // gives an empty TextDO instead.
        val tdo = nhdo?.template?.text?.replace(INDEX_PLACE_HOLDER, (index + 1).toString())
            ?.let { nhdo.template?.copy(text = it) } ?: TextDO("")

        val titleStyle = styleModelAssembler.assembleWith(elementStyle = title.styles, darkMode = false)
        val tdoStyle = styleModelAssembler.assembleWith(elementStyle = tdo?.styles, darkMode = false)

        val titleDarkStyle = styleModelAssembler.assembleWith(elementStyle = title.styles, darkMode = true)
        val tdoDarkStyle = styleModelAssembler.assembleWith(elementStyle = tdo?.styles, darkMode = true)

        // The filled template goes into the count slot and the title into the text slot.
        return CardHeaderModel(
            text = textModelAssembler.assembleWith(
                tdo = title,
                parentContainerStyle = titleStyle,
                darkParentContainerStyle = titleDarkStyle
            ),
            count = textModelAssembler.assembleWith(
                tdo = tdo,
                parentContainerStyle = tdoStyle,
                darkParentContainerStyle = tdoDarkStyle
            ),
            style = styleModelAssembler.assembleWith(elementStyle = nhdo?.styles, darkMode = false),
            darkStyle = styleModelAssembler.assembleWith(elementStyle = nhdo?.styles,  darkMode = true)
        )
    }
}
