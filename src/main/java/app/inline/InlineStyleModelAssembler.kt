package app.inline

import app.text.inline.InlineRangeFactory
import jalvero.starship.core.network.dataobject.TextDO

/**
 * Turns a text's inline styles into named values over ranges of its text. Styles without a name
 * are dropped; a missing value is empty.
 */
class InlineStyleModelAssembler {

    fun assemble(tdo: TextDO?): List<InlineStyleAttribute> {
        val text = tdo?.text ?: return emptyList()
        return tdo.inlineStyles.orEmpty().mapNotNull { style ->
            val name = style.n ?: return@mapNotNull null
            val range = InlineRangeFactory.create(style.s, style.e, text.length)
            InlineStyleAttribute(name, style.v.orEmpty(), range.start, range.end)
        }
    }
}
