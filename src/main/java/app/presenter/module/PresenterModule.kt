/*
 * Builds four different FavoriteSectionContract implementations, each from the collaborators the
 * caller passes in. The module keeps no state of its own. Only the search variant goes through a
 * factory; the others call constructors directly.
 */
package app.presenter.module

import app.favorites.FavoritesManager
import app.menu.section.FavoriteSectionContract
import app.menu.section.FavoriteSectionNavigator
import app.menu.section.FavoriteSectionViewModel
import app.search.SearchViewModel
import app.search.SearchViewModelFactory
import app.section.SectionFeedPresenter
import app.subsearch.HelpPageLauncher
import rx.bridge.SubscribeBridge
import browser.OpenWebBrowserHelper
import favorites.FavoriteSections
import kotlinx.coroutines.CoroutineDispatcher
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper

/**
 * Provides the [FavoriteSectionContract] implementations.
 */
class PresenterModule {

    /**
     * The navigator needs only the event bus.
     */
    fun navigationPresenter(navigationDirector: AppEventBus): FavoriteSectionContract = FavoriteSectionNavigator(navigationDirector)

    fun viewModelPresenter(contextProvider: TordenoContextProvider, navigationDirector: AppEventBus, dispatcher: CoroutineDispatcher): FavoriteSectionContract {
        // A new SearchViewModelFactory is built on every call from these three arguments, then
        // asked for a SearchViewModel, which is returned as the contract.
        val factory = SearchViewModelFactory(contextProvider, navigationDirector, dispatcher)
        return factory.create(SearchViewModel::class.java)
    }

    /**
     * Combines the event bus, remote configuration values and browser helper into a
     * HelpPageLauncher.
     */
    fun remoteConfigPresenter(navigationDirector: AppEventBus, remoteConfigs: RemoteConfigurationValuesHelper, openWebBrowserHelper: OpenWebBrowserHelper): FavoriteSectionContract {
        return HelpPageLauncher(navigationDirector, remoteConfigs, openWebBrowserHelper)
    }

    fun favoritesPresenter(
        disposer: SubscribeBridge,
        sectionRepository: SectionFeedPresenter,
        favoriteRepository: FavoriteSections,
        businessRule: FavoritesManager
    )
            : FavoriteSectionContract {
        // The four arguments reach FavoriteSectionViewModel in the same order they are received.
        return FavoriteSectionViewModel(disposer, sectionRepository, favoriteRepository, businessRule)
    }
}
