/*
 * Holds the favorite flag for one menu section and forwards its menu actions. setSection binds a
 * section model, seeds favoriteState from the model's own flag, then subscribes to the repository
 * so later emissions update the flag. The subscription goes through the delegated SubscribeBridge,
 * and dispose runs on rebinding and on clear. setSection must run before toggleFavorite or
 * openContextualFeedMenu, since both read the lateinit model and would throw otherwise.
 */
package app.menu.section

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorites.FavoritesManager
import app.section.SectionFeedPresenter
import favorites.FavoriteSections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import jalvero.tordeno.base.OpenContextualFeedAction
import rx.bridge.SubscribeBridge
import sectionmodel.SectionItemModel

class FavoriteSectionViewModel(
    private val disposer: SubscribeBridge,
    private val sectionRepository: SectionFeedPresenter,
    private val favoriteRepository: FavoriteSections,
    private val favoriteLoginBusinessRule: FavoritesManager,
) : ViewModel(), FavoriteSectionContract, SubscribeBridge by disposer {

    /**
     * Stays false until setSection seeds it from the bound model.
     */
    private val mutableFavoriteState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val favoriteState: StateFlow<Boolean> = mutableFavoriteState.asStateFlow()

    private lateinit var sectionModel: SectionItemModel

    fun toggleFavorite() {
        favoriteLoginBusinessRule.addFavorite(sectionModel.section.sectionId)
    }

    fun openContextualFeedMenu() {
        // Launched in viewModelScope, so the work is cancelled once the view model is cleared.
        viewModelScope.launch {
            sectionRepository.navigateToSection(sectionModel.section, OpenContextualFeedAction.ScreenOrigin.MENU)
        }
    }

    fun clear() = dispose()

    fun setSection(model: SectionItemModel) {
        // Drop the previous subscriptions whenever a different section gets bound
        if (this::sectionModel.isInitialized) {
            // Rebinding an equal model returns early, keeping the live subscription so no
            // duplicate is added.
            if (sectionModel != model) {
                dispose()
                sectionModel = model
            } else {
                return
            }
        } else {
            dispose()
            sectionModel = model
        }
        // Seeding first makes favoriteState match the model at once, before the repository emits
        // anything.
        setFavoriteState(model.isFavorite)
        loadFavoriteState()
    }

    private fun setFavoriteState(isFavorite: Boolean) {
        mutableFavoriteState.value = isFavorite
    }

    private fun loadFavoriteState() {
        favoriteRepository.observeFavorite(sectionModel.section.sectionId).subscribeObservable(
            onNext = ::setFavoriteState,
        )
    }
}
