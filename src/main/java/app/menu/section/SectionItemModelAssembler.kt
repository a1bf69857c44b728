/*
 * Turns section entities, favorite ids, the selected id and login state into the flat row list for
 * the section menu. assembleItems picks one of two builders, and both emit the same frame: search,
 * menu title, a favorites or placeholder block, the second title, section rows, footer title and
 * footer. They differ only in that block, which collectFavoriteItems fills in a single pass that
 * splits entities into favorite rows and main-section rows.
 */
package app.menu.section

import android.content.Context
import app.section.SectionEntity
import menu.SectionStrings
import sectionmodel.AllSectionsHeaderModel
import sectionmodel.EmptyFavoritesItem
import sectionmodel.HeaderItem
import sectionmodel.MenuFooterModel
import sectionmodel.SearchArticleItem
import sectionmodel.SectionItem
import sectionmodel.SectionItemModel

class SectionItemModelAssembler(context: Context) {
    private val menuTitle = HeaderItem(context.getString(SectionStrings.menuTitle))
    private val favoritesTitle = HeaderItem(context.getString(SectionStrings.favoritesTitle))
    private val footerTitle = HeaderItem(context.getString(SectionStrings.footerTitle))

    fun assembleItems(
        models: List<SectionEntity>,
        favorites: Collection<String>,
        selectedSectionId: String,
        isLoggedIn: Boolean
    ): List<SectionItem> {
        // No entities yields no rows at all, not even search or footer.
        if (models.isEmpty()) return emptyList()

        // Favorites count only when logged in; otherwise the placeholder is EmptyFavoritesItem
        // when logged in and AllSectionsHeaderModel when logged out.
        val hasFavorites = favorites.isNotEmpty() && isLoggedIn
        return when {
            hasFavorites -> buildWithFavorites(models, favorites, selectedSectionId, isLoggedIn)
            else -> buildWithoutFavorites(
                models,
                selectedSectionId,
                if (isLoggedIn) EmptyFavoritesItem else AllSectionsHeaderModel
            )
        }
    }

    private fun buildWithFavorites(
        models: List<SectionEntity>,
        favorites: Collection<String>,
        selectedSectionId: String,
        isLoggedIn: Boolean
    ): List<SectionItem> {
        val (favoriteItems, sectionItems) =
            collectFavoriteItems(models, isLoggedIn, favorites, selectedSectionId)
        val items: List<SectionItem> = when {
            !isLoggedIn -> listOf(AllSectionsHeaderModel)
            // Favorite ids that match no entity leave favoriteItems empty, so the placeholder
            // shows instead.
            favoriteItems.isEmpty() -> listOf(EmptyFavoritesItem)
            else -> favoriteItems
        }

        return buildList<SectionItem> {
            add(SearchArticleItem)
            add(menuTitle)
            addAll(items)
            add(favoritesTitle)
            addAll(sectionItems)
            add(footerTitle)
            add(MenuFooterModel)
        }
    }

    private fun buildWithoutFavorites(
        models: List<SectionEntity>,
        selectedSectionId: String,
        sectionsHeader: SectionItem
    ): List<SectionItem> = buildList<SectionItem> {
        add(SearchArticleItem)
        add(menuTitle)
        add(sectionsHeader)
        add(favoritesTitle)
        addAll(buildSectionItems(models, selectedSectionId))
        add(footerTitle)
        add(MenuFooterModel)
    }

    private fun collectFavoriteItems(
        models: List<SectionEntity>,
        isLoggedIn: Boolean,
        favorites: Collection<String>,
        selectedSectionId: String
    ): Pair<MutableList<SectionItemModel>, MutableList<SectionItemModel>> {
        val favoriteItems = mutableListOf<SectionItemModel>()
        val sectionItems = mutableListOf<SectionItemModel>()
        models.forEach { entity ->
            if (!entity.shouldAppearAsMainSection && !isLoggedIn) return@forEach
            val isFavorite = isLoggedIn && favorites.any { it == entity.sectionId }
            if (!entity.shouldAppearAsMainSection && !isFavorite) return@forEach

            val model = SectionItemModel(entity, entity.sectionId == selectedSectionId, isFavorite)

            if (isFavorite) {
                // On duplicate sectionIds the first favorite stays unless a later duplicate is a
                // main section, which replaces it at the end. Example: A(non-main) then A(main),
                // both favorited, leaves only the main A.
                val existingItem =
                    favoriteItems.firstOrNull { item -> item.section.sectionId == model.section.sectionId }
                if (existingItem == null) {
                    favoriteItems.add(model)
                } else if (entity.shouldAppearAsMainSection) {
                    favoriteItems.add(model)
                    favoriteItems.remove(existingItem)
                }
                if (entity.shouldAppearAsMainSection) {
                    // A favorite main section is listed twice, and only its favorites row keeps
                    // the selection highlight.
                    sectionItems.add(model.copy(isSelected = false))
                }
            } else if (entity.shouldAppearAsMainSection) {
                sectionItems.add(model)
            }
        }
        return Pair(favoriteItems, sectionItems)
    }

    private fun buildSectionItems(
        models: List<SectionEntity>,
        selectedSectionId: String
    ): List<SectionItemModel> =
        models.filter { it.shouldAppearAsMainSection }.map { section ->
            SectionItemModel(section, section.sectionId == selectedSectionId, false)
        }
}
