/*
 * Picks the fonts that best fit a requested weight and style. Exact matches win; otherwise fonts
 * are narrowed by style, or all are kept if none has it. Then one weight is chosen, and every
 * entry with that weight is returned.
 */
package font

class FontMatcher {

    fun selectBestMatches(
        fonts: List<FontEntry>,
        target: FontWeight,
        style: FontStyle
    ): List<FontEntry> {

        val styleStrict = fonts.filter {
            it.weight == target && it.style == style
        }
        if (styleStrict.isNotEmpty()) return styleStrict

        val styleFiltered = fonts.filter {
            it.style == style
        }.ifEmpty { fonts }

        return selectWeightCandidates(
            styleFiltered,
            styleFiltered.map { it.weight }.toSet(),
            target
        )
    }

    private fun selectWeightCandidates(
        pool: List<FontEntry>,
        available: Set<FontWeight>,
        target: FontWeight
    ): List<FontEntry> {

        // Smallest available weight at or above start, or null if none.
        fun greaterOrEqual(start: FontWeight): FontWeight? {
            var result: FontWeight? = null
            for (w in available) {
                if (w < start) continue
                if (result == null || w < result) result = w
            }
            return result
        }

        // Largest available weight at or below start, or null if none.
        fun lessOrEqual(start: FontWeight): FontWeight? {
            var result: FontWeight? = null
            for (w in available) {
                if (w > start) continue
                if (result == null || w > result) result = w
            }
            return result
        }

        // Below Normal, lighter weights are tried first; above Medium, heavier ones.
        val selected = when {
            target < FontWeight.Normal ->
                lessOrEqual(target) ?: greaterOrEqual(target)

            target > FontWeight.Medium ->
                greaterOrEqual(target) ?: lessOrEqual(target)

            // Between Normal and Medium: closest weight not heavier than Medium, preferring heavier ones
            else ->
                greaterOrEqual(target)
                    ?.takeIf { it <= FontWeight.Medium }
                    ?: lessOrEqual(target)
        }

        // Empty when selected is null, as when the target lies between Normal and Medium and every
        // weight is heavier than Medium. Empty input stays empty.
        return pool.filter { it.weight == selected }
            .ifEmpty {
                // Nothing up to Medium: take the lightest weight from Medium up
                val fallback = greaterOrEqual(FontWeight.Medium)
                pool.filter { it.weight == fallback }
            }
    }
}
