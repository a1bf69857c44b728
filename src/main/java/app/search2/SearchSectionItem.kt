/*
 * Pairs a section with its selected, favorite and sub-section flags for search.
 */
package app.search2

import app.section.SectionEntity

data class SearchSectionItem(
    val section: SectionEntity,
    val isSelected: Boolean,
    val isFavorite: Boolean,
    val isSubSection: Boolean
)
