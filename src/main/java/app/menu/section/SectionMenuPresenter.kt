/*
 * Drives the section menu list. When the fragment is created, four streams are combined through
 * SectionItemModelAssembler and each resulting list is submitted to the adapter on the main
 * thread; once the view exists, the adapter is attached to the RecyclerView. NetworkUp events
 * reload sections. The shared networkUpObserved flag keeps that subscription single, and onDestroy
 * disposes all subscriptions and clears the flag so a recreated fragment subscribes again.
 * openFeedForSection opens a section after a short delay off the main thread.
 */
package app.menu.section

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.feed4.FeedAdapter
import app.section.SectionFeedPresenter
import favorites.FavoriteSections
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import menuresources.SectionMenuResources
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.GlobalEvent
import jalvero.tordeno.base.NetworkUp
import jalvero.tordeno.base.OpenContextualFeedAction
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.menu.drawer.view.SectionMenuFragment
import kotlinx.coroutines.Dispatchers
import rx.bridge.SubscribeBridge
import sectionmodel.SectionItem
import app.lifecycle.ViewLifecycle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * SectionMenu Presenter for managing the UI state of the section list and logic
 * for opening a section.
 */
class SectionMenuPresenter(
    disposer: SubscribeBridge,
    sectionMenuFragment: SectionMenuFragment,
    private val sectionItemModelAssembler: SectionItemModelAssembler,
    private val sectionRepository: SectionFeedPresenter,
    private val favoriteRepository: FavoriteSections,
    private val sectionMenuAdapter: FeedAdapter,
    private val navigationDirector: AppEventBus,
    private val contextProvider: TordenoContextProvider
) : ViewModel(), SubscribeBridge by disposer {

    private var networkUpObserved = false

    init {
        sectionMenuFragment.lifecycle.addObserver(
            object : DefaultLifecycleObserver {

                override fun onCreate(owner: LifecycleOwner) {
                    // combineLatest emits nothing until all four sources have emitted, then
                    // rebuilds the whole list on every change.
                    observeItems().observeOn(AndroidSchedulers.mainThread())
                        .subscribeObservable { sectionMenuAdapter.submitList(it) }
                    // Both this and onViewCreated call this; only the first call creates the NetworkUp
                    // subscription.
                    observeNetworkUp()
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    dispose()
                    // Cleared after dispose so that the next onCreate or onViewCreated creates a
                    // fresh NetworkUp subscription.
                    networkUpObserved = false
                }
            }
        )
        sectionMenuFragment.addViewListener(object : ViewLifecycle.Listener {
            override fun onViewCreated(view: View) {
                view.findViewById<RecyclerView>(SectionMenuResources.sectionList).setAdapter(sectionMenuAdapter)
                observeNetworkUp()
            }
        })
    }

    private fun observeItems(): Observable<List<SectionItem>> {
        // Sources are in assembleItems parameter order: sections, favorite ids, selected id, login
        // flag; distinctUntilChanged stops state changes that leave login unchanged from
        // rebuilding the list.
        return Observable.combineLatest(
            sectionRepository.observeSections(),
            favoriteRepository.favoriteUids,
            sectionRepository.observeSelectedSectionId(),
            contextProvider.stateFlow.map { isAuthenticated(it) }.distinctUntilChanged(),
            sectionItemModelAssembler::assembleItems
        )
    }

    private fun isAuthenticated(applicationState: ApplicationState): Boolean {
        return applicationState.isLoggedIn
    }

    private fun observeNetworkUp() {
        if (networkUpObserved) return
        networkUpObserved = true
        navigationDirector.appObservable
            .filter { globalEvent -> globalEvent is NetworkUp }
            .subscribeObservable { refreshSections(it as GlobalEvent) }
    }

    private fun refreshSections(globalEvent: GlobalEvent) {
        sectionRepository.loadSections()
    }

    /**
     * Opens the feed of the section identified by [sectionId] after a 300 ms delay.
     */
    fun openFeedForSection(sectionId: String, screenOrigin: OpenContextualFeedAction.ScreenOrigin) {
        // viewModelScope is cancelled when the ViewModel is cleared, so clearing it during the
        // delay means the section is never opened.
        viewModelScope.launch {
            delay(300L)
            // Runs the open on Dispatchers.Default rather than the main thread.
            withContext(Dispatchers.Default) { sectionRepository.openSectionById(sectionId, screenOrigin) }
        }
    }

    companion object
}
