package app.style

import spacing.Padding
import jalvero.starship.core.network.dataobject.StyleDO

/**
 * Replaces the values at the given indices of a four-value spacing string with "0".
 * Handles formats like "{0,0,10,0}" or "{10,10,10,10}".
 *
 * @param indexesToRemove 1-based indices of the values to replace
 * @return The rebuilt spacing string, or "" when the string is null or blank, no index is given
 * or it does not hold exactly four values
 *
 * Example:
 * ```
 * "{10,10,10,10}".filterSpacingValues(intArrayOf(1, 3)) // Returns "{0,10,0,10}"
 * "{10,10,10,10}".filterSpacingValues(intArrayOf(2, 4)) // Returns "{10,0,10,0}"
 * ```
 */
private fun String?.filterSpacingValues(indexesToRemove: IntArray): String {
    // Null, blank or no indices yields "", so stripping also turns a null field into an empty
    // string.
    if (this.isNullOrBlank() || indexesToRemove.isEmpty()) return ""

    // Match each numeric value together with its surrounding whitespace
    val values = "\\s*\\d+\\s*".toRegex().findAll(this)
    // Only whole digit runs count: "1.5" gives two matches, and units or signs are dropped.
    if (values.count() != 4) return ""

    // Kept values retain their whitespace; indices outside 1..4 are ignored. "{5px, 8,2,4}" with
    // index 1 gives "{0, 8,2,4}".
    return values.withIndex().joinToString(
        separator = ",",
        prefix = "{",
        postfix = "}"
    ) { (i, match) ->
        if ((i + 1) in indexesToRemove) "0" else match.value
    }
}

/**
 * Replaces border width and spacing (margin/padding) values of a StyleDO at the given indices with "0".
 *
 * @param indexesToRemove Variable number of 1-based indices of the values to replace
 * @return A copy of the StyleDO with border width and spacing filtered
 *
 * Example:
 * ```
 * style.stripBorderAndSpacing(1, 3)
 * style.stripBorderAndSpacing(2, 4)
 * ```
 */
fun StyleDO.stripBorderAndSpacing(vararg indexesToRemove: Int): StyleDO {
    return copy(
        borderWidth = borderWidth.filterSpacingValues(indexesToRemove),
        margin = margin.filterSpacingValues(indexesToRemove),
        padding = padding.filterSpacingValues(indexesToRemove)
    )
}

/**
 * Leaves borderWidth untouched, unlike stripBorderAndSpacing.
 */
fun StyleDO.stripSpacing(vararg indexesToRemove: Int): StyleDO {
    return copy(
        margin = margin.filterSpacingValues(indexesToRemove),
        padding = padding.filterSpacingValues(indexesToRemove)
    )
}

fun Padding?.orDefaultBox(): Padding = this.orEmptyBox()

private fun Padding?.orEmptyBox(): Padding {
    return this
        ?: Padding.empty()
}
