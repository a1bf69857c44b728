package jalvero.tordeno.base

/**
 * The label is the section that was removed from the favorites.
 */
data class FavoriteSectionRemoveTapped(override val label: String) : FavoriteSectionTapped()
