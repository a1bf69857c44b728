/*
 * Splits styled text into spans at every point where a font attribute starts or ends, then
 * resolves the font family, weight and style for each span. getFontProperties rejects empty input
 * before buildFontProperties does the work, and any property with no value on a span falls back to
 * the StyleDO.
 */
package app.inline

import jalvero.starship.core.network.dataobject.StyleDO

class InlineStyleFontPropertiesBuilder {

    fun getFontProperties(
        text: CharSequence,
        models: List<InlineStyleAttribute>,
        sdo: StyleDO?
    ): List<InlineStyleFontPropertiesHolder> {
        if (text.isEmpty() || models.isEmpty()) {
            return emptyList()
        }

        return buildFontProperties(
            text,
            models,
            sdo
        )
    }

    private fun buildFontProperties(
        text: CharSequence,
        models: List<InlineStyleAttribute>,
        sdo: StyleDO?
    ): List<InlineStyleFontPropertiesHolder> {
        // Only the fontFamily, fontWeight and fontStyle attributes set span boundaries, and
        // without any of them no holders are produced.
        val fontModels = models.fold(mutableListOf<InlineStyleAttribute>()) { acc, model ->
            if (model.isFontAttribute()) {
                acc.add(model)
            }
            acc
        }

        if (fontModels.isEmpty()) {
            return emptyList()
        }

        // Every start/end of a font attribute is a boundary; consecutive boundaries form the spans
        val fontRanges = fontModels
            .asSequence()
            .flatMap {
                // Bounds are clamped to 0 and the text length, so offsets that fall outside the
                // text become its edges.
                it.toBounds(text)
            }.distinct()
            .sorted()
            .zipWithNext { start, end -> newRange(start, end) }
            .toList()

        // For example, fontWeight 0..5 and fontStyle 3..8 give bounds 0,3,5,8 and spans 0..3, 3..5
        // and 5..8, which carry weight only, both, and style only.
        return fontRanges.fold(mutableListOf<InlineStyleFontPropertiesHolder>()) { acc, range ->
            val modelsForRange = models.filter { it.start <= range.first && range.last <= it.end }
            // Coverage is checked against every attribute using its unclamped offsets. A span
            // covered only by non-font attributes still gets a holder, filled from the StyleDO.
            if (modelsForRange.isNotEmpty()) {
                // Where attributes overlap, the first one in list order wins each property.
                acc.add(
                    InlineStyleFontPropertiesHolder(
                        start = range.first,
                        end = range.last,
                        fontName = modelsForRange.firstOrNull { it.name == "fontFamily" }?.value
                            ?: sdo?.fontFamily,
                        fontWeight = modelsForRange.firstOrNull { it.name == "fontWeight" }?.value
                            ?: sdo?.fontWeight,
                        fontStyle = modelsForRange.firstOrNull { it.name == "fontStyle" }?.value
                            ?: sdo?.fontStyle
                    )
                )
            }
            acc
        }
    }

    private fun newRange(start: Int, end: Int): IntRange {
        return IntRange(start, end)
    }

    private fun InlineStyleAttribute.toBounds(text: CharSequence): Sequence<Int> {
        val minStart = this.start.coerceAtLeast(
            0
        )
        val maxEnd = this.end.coerceAtMost(
            text.length
        )
        return sequenceOf(minStart, maxEnd)
    }

    private fun InlineStyleAttribute.isFontAttribute(): Boolean =
        when (name) {
            "fontFamily" -> true
            "fontWeight" -> true
            "fontStyle" -> true
            else -> false
        }
}
