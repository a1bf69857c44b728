/*
 * Enumerates four game filters, each pairing a string id with an Int label from FilterLabels;
 * fromId turns a stored id back into a filter.
 */
package seltevia

import labels.FilterLabels

enum class SelteViaFilter(
    val id: String,
    val label: Int,
) {
    Any(
        id = "any",
        label = FilterLabels.gameFilterAny,
    ),
    Unplayed(
        id = "unplayed",
        label = FilterLabels.gameFilterUnplayed,
    ),
    InProgress(id = "inProgress", label = FilterLabels.gameFilterInProgress),
    Completed(id = "completed", label = FilterLabels.gameFilterCompleted);

    companion object {
        // Unknown ids fall back to the Any filter
        fun fromId(id: String): SelteViaFilter {
            // Matching is exact and case-sensitive, so "InProgress" does not match "inProgress"
            // and yields Any.
            return entries.find { it.id == id } ?: Any
        }
    }
}
