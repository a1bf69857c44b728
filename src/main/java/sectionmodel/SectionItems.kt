package sectionmodel

/**
 * The rows of the sections menu besides the sections themselves.
 */
data class HeaderItem(val title: String) : SectionItem()

object EmptyFavoritesItem : SectionItem()

object AllSectionsHeaderModel : SectionItem()

object MenuFooterModel : SectionItem()

object SearchArticleItem : SectionItem()
