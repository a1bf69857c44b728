/*
 * Builds a SectionViewModel from its four collaborators, passing them through unchanged in
 * constructor order.
 */
package app.section.di

import app.favorites.FavoritesManager
import app.section.SectionFeedPresenter
import app.subsearch.SectionViewModel
import favorites.FavoriteSections
import rx.bridge.SubscribeBridge

internal class SectionInteractorFactory {
    /**
     * The factory holds no state, so each call returns a new SectionViewModel instance.
     */
    fun createInteractor(
        disposer: SubscribeBridge,
        sectionRepository: SectionFeedPresenter,
        favoriteRepository: FavoriteSections,
        businessRule: FavoritesManager
    ): SectionViewModel {
        val viewModel =
            SectionViewModel(disposer, sectionRepository, favoriteRepository, businessRule)
        return viewModel
    }
}
