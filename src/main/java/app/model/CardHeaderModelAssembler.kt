package app.model

import app.style.StyleMapper
import app.textobject.TextAssembler
import kotlin.text.replace
import jalvero.starship.core.network.dataobject.HeaderCardDO
import jalvero.starship.core.network.dataobject.NavigationHeaderDO
import jalvero.starship.core.network.dataobject.TextDO

/**
 * Replaced in a navigation template by the 1-based position, so index 0 gives "1".
 */
private const val INDEX_PLACE_HOLDER = "{index}"

class CardHeaderModelAssembler(
    private val textModelAssembler: TextAssembler,
    private val styleModelAssembler: StyleMapper
) {

    fun toHeaderCardModel(hcdo: HeaderCardDO?): CardHeaderModel {
        // A missing header or part still yields a model, built from an empty TextDO.
        val text = hcdo?.text ?: TextDO("")
        val count = hcdo?.count ?: TextDO("")
        val textStyleModel = styleModelAssembler.assembleWith(styles = text.styles, isDarkStyle = false)
        val countStyleModel = styleModelAssembler.assembleWith(styles = count.styles, isDarkStyle = false)

        // The same source styles are resolved again, this time for the dark theme.
        val textDarkStyleModel = styleModelAssembler.assembleWith(styles = text.styles, isDarkStyle = true)
        val countDarkStyleModel = styleModelAssembler.assembleWith(styles = count.styles, isDarkStyle = true)

        return CardHeaderModel(
            text = textModelAssembler.assembleWith(
                textDO = text,
                style = textStyleModel,
                darkStyle = textDarkStyleModel
            ),
            count = textModelAssembler.assembleWith(
                textDO = count,
                style = countStyleModel,
                darkStyle = countDarkStyleModel
            ),
            style = styleModelAssembler.assembleWith(styles = hcdo?.styles, isDarkStyle = false),
            darkStyle = styleModelAssembler.assembleWith(styles = hcdo?.styles, isDarkStyle = true)
        )
    }

    fun toNavigationHeaderModel(nhdo: NavigationHeaderDO?, index: Int) : CardHeaderModel {
        val title = nhdo?.title ?: TextDO("")
        // Only the template text changes, and copy keeps its other fields. Index 2 turns "Part
        // {index}" into "Part 3". A missing template or text gives an empty TextDO.
        val tdo = nhdo?.template?.text?.replace(INDEX_PLACE_HOLDER, (index + 1).toString())
            ?.let { nhdo.template?.copy(text = it) } ?: TextDO("")

        val titleStyle = styleModelAssembler.assembleWith(styles = title.styles, isDarkStyle = false)
        val tdoStyle = styleModelAssembler.assembleWith(styles = tdo?.styles, isDarkStyle = false)

        val titleDarkStyle = styleModelAssembler.assembleWith(styles = title.styles, isDarkStyle = true)
        val tdoDarkStyle = styleModelAssembler.assembleWith(styles = tdo?.styles, isDarkStyle = true)

        // The nav title fills text and the numbered template fills count, matching the card header
        // layout.
        return CardHeaderModel(
            text = textModelAssembler.assembleWith(
                textDO = title,
                style = titleStyle,
                darkStyle = titleDarkStyle
            ),
            count = textModelAssembler.assembleWith(
                textDO = tdo,
                style = tdoStyle,
                darkStyle = tdoDarkStyle
            ),
            style = styleModelAssembler.assembleWith(styles = nhdo?.styles, isDarkStyle = false),
            darkStyle = styleModelAssembler.assembleWith(styles = nhdo?.styles,  isDarkStyle = true)
        )
    }
}
