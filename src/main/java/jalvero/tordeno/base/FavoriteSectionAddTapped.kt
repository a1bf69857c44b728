package jalvero.tordeno.base

/**
 * The label is the section that was added to the favorites.
 */
data class FavoriteSectionAddTapped(override val label: String) : FavoriteSectionTapped()
