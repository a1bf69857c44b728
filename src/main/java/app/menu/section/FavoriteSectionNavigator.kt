/*
 * Opening the favorites section emits a login start event tagged with the favorite-section entry
 * source.
 */
package app.menu.section

import jalvero.tordeno.base.AppEventBus
import signin.ui.EntrySource

class FavoriteSectionNavigator(private val navigationDirector: AppEventBus) : FavoriteSectionContract {
    fun openFavoriteSection() {
        navigationDirector.emitStartLogin(EntrySource.FAVORITE_SECTION)
    }
}
