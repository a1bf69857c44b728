/*
 * Builds the rows for the section search list. A blank query maps every section in its original
 * order, while any other query keeps only sections whose searchName starts with the normalized
 * query, each followed by its sub-sections. Both paths share one mapper that marks selection and
 * favorite state.
 */
package app.subsearch

import app.android.normalizeForSearch
import app.search2.SearchSectionItem
import app.section.SectionEntity

class SectionFilter {
    fun filter(
        entities: List<SectionEntity>,
        favorites: Collection<String>,
        selectedSection: String,
        useFavorites: Boolean,
        query: String
    ): List<SearchSectionItem> = if (query.isBlank())
        toSectionModels(entities, favorites, selectedSection, useFavorites)
    else
        searchSectionModels(entities, favorites, selectedSection, useFavorites, query)

    /**
     * With no query, a row is a sub-section exactly when its entity is not flagged to appear as a
     * main section.
     */
    private fun toSectionModels(
        entities: List<SectionEntity>,
        favorites: Collection<String>,
        selectedSection: String,
        useFavorites: Boolean
    ): List<SearchSectionItem> = entities.map { entity ->
        toSectionModel(selectedSection, useFavorites, favorites, entity, !entity.shouldAppearAsMainSection)
    }

    private fun searchSectionModels(
        entities: List<SectionEntity>,
        favorites: Collection<String>,
        selectedSection: String,
        useFavorites: Boolean,
        query: String
    ): List<SearchSectionItem> {
        // filter already sends blank queries elsewhere, so this only throws
        // IllegalArgumentException on a direct misuse.
        require(query.isNotBlank())

        val searchQuery = query.normalizeForSearch()
        val toItem = { entity: SectionEntity, isSubSection: Boolean ->
            toSectionModel(selectedSection, useFavorites, favorites, entity, isSubSection)
        }
        // Each matching section is followed by all of its sub-sections.
        return entities.flatMap { entity ->

            if (!entity.searchName.startsWith(searchQuery)) {
                return@flatMap emptyList<SearchSectionItem>()
            }

            // Children are found by parentId equal to the match's sectionId. A child whose own
            // name also matches appears twice: once as a top-level row and once under its parent.
            val subSections = entities
                .filter { it.parentId == entity.sectionId }
                .map { toItem(it, true) }

            listOf(toItem(entity, false)) + subSections
        }
    }

    /**
     * Favorite is true only when useFavorites is set and the id is in favorites; the presenter
     * passes login state as useFavorites.
     */
    private fun toSectionModel(
        selectedSection: String,
        useFavorites: Boolean,
        favorites: Collection<String>,
        entity: SectionEntity,
        isSubSection: Boolean
    ) = SearchSectionItem(
        entity,
        entity.sectionId == selectedSection,
        useFavorites && favorites.any { entity.sectionId == it },
        isSubSection
    )
}
