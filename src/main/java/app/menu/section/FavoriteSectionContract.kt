package app.menu.section

/**
 * What the sections menu's presenters have in common: the module hands each of them out under this type.
 */
interface FavoriteSectionContract
