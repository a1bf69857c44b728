/*
 * Holds one bound search row and exposes whether it is a favorite as a StateFlow. The flag is
 * seeded from the row and then kept current by a favorite-store subscription. bindSectionModel
 * must run before any other action, because every action reads the lateinit row.
 */
package app.subsearch

import androidx.lifecycle.ViewModel
import app.favorites.FavoritesManager
import app.search2.SearchSectionItem
import app.section.SectionFeedPresenter
import favorites.FavoriteSections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import jalvero.tordeno.base.OpenContextualFeedAction
import rx.bridge.SubscribeBridge

class SectionViewModel(
    private val disposer: SubscribeBridge,
    private val sectionRepository: SectionFeedPresenter,
    private val favoriteRepository: FavoriteSections,
    private val favoriteLoginBusinessRule: FavoritesManager
) : ViewModel(),
    SubscribeBridge by disposer {

    private val favoriteState = MutableStateFlow(false)
    val favoriteStateFlow = favoriteState.asStateFlow()
    /**
     * Reading this before bindSectionModel throws UninitializedPropertyAccessException.
     */
    private lateinit var sectionModel: SearchSectionItem

    private fun setFavoriteState(value: Boolean) {
        favoriteState.value = value
    }

    private fun observeFavorite() {
        favoriteRepository.observeFavorite(sectionModel.section.sectionId)
            .subscribeObservable(onNext = ::setFavoriteState)
    }

    /**
     * The favorite flag is not changed here; any change reaches favoriteState through the
     * observation.
     */
    fun requestFavoriteLogin() {
        favoriteLoginBusinessRule.addFavorite(sectionModel.section.sectionId)
    }

    fun openMoreSections() {
        sectionRepository.openContextualFeed(
            sectionModel.section,
            OpenContextualFeedAction.ScreenOrigin.MORE_SECTIONS
        )
    }

    fun release() {
        dispose()
    }

    fun bindSectionModel(model: SearchSectionItem) {
        if (!::sectionModel.isInitialized) {
            dispose()
            sectionModel = model
        } else if (sectionModel != model) {
            dispose()
            sectionModel = model
        }

        // Whether or not the row changed, the flag is reset from the row and dispose() runs before
        // a fresh observation starts.
        setFavoriteState(model.isFavorite)
        dispose()
        observeFavorite()
    }
}
