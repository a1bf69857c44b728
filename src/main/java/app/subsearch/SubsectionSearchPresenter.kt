/*
 * Drives the sub-section search screen. A debounced query is combined with the section list, the
 * selected id and login state, filtered through SectionFilter, and pushed to both the adapter and
 * the activity. The presenter registers itself as a lifecycle observer in init, starts its streams
 * in onCreate and disposes them in onDestroy. The screen finishes on a close-panel event, on a
 * later change of the selected section, or through finish().
 */
package app.subsearch

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.android.hideKeyboard
import app.search2.SearchSectionItem
import app.section.SectionEntity
import app.section.SectionFeedPresenter
import app.sections.SectionAdapter
import dispatch.DefaultDispatchers
import favorites.FavoriteSections
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.CloseSubSectionPanel
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.menu.search.view.SubsectionSearchActivity
import rx.bridge.SubscribeBridge
import io.reactivex.rxjava3.kotlin.ofType
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

class SubsectionSearchPresenter(
    private val disposer: SubscribeBridge,
    private val activity: SubsectionSearchActivity,
    private val adapter: SectionAdapter,
    private val assembler: SectionFilter,
    private val sectionRepository: SectionFeedPresenter,
    private val contextProvider: TordenoContextProvider,
    private val favoriteRepository: FavoriteSections,
    navigationDirector: AppEventBus,
    schedulerProvider: DefaultDispatchers
) : DefaultLifecycleObserver,
    SubscribeBridge by disposer {

    /**
     * The empty default gives combineLatest a query value before the user types, and a blank query
     * lists all sections.
     */
    private val searchSubject = BehaviorSubject.createDefault("")

    init {
        // The event-bus subscription below starts at construction, before onCreate, so a
        // close-panel event can finish the activity even before the list is bound.
        activity.lifecycle.addObserver(this)

        navigationDirector.appObservable
            .observeOn(schedulerProvider.main())
            .ofType<CloseSubSectionPanel>()
            .subscribeObservable(onNext = { activity.finish() })
    }

    override fun onCreate(owner: LifecycleOwner) {
        bindSearch()
        finishOnSearchChange()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dispose()
    }

    private fun bindSearch() {
        val sections = sectionRepository.observeSections()
        val selectedSectionId = sectionRepository.observeSelectedSectionId()
        // Repeated values are dropped, so the list is re-filtered only when login state actually
        // flips.
        val loggedIn = contextProvider.stateFlow.map { it.isLoggedIn }.distinctUntilChanged()
        // Each new text restarts the 300 ms timer, so only the last text before a pause is used.
        // The initial empty string is also held back 300 ms, which delays the first list.
        val debouncedQuery = searchSubject.debounce(300, TimeUnit.MILLISECONDS)

        // No list is produced until all four sources have emitted once. After that, any source
        // change re-filters. Favorites are read with getFavorites at that moment, not observed, so
        // a favorite change alone does not refresh the list.
        Observable.combineLatest(
            sections,
            selectedSectionId,
            loggedIn,
            debouncedQuery,
            ::assembleSections
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(onNext = ::notifyDataSetChanged)
    }

    private fun assembleSections(
        entities: List<SectionEntity>,
        selectedSection: String,
        loggedIn: Boolean,
        query: String
    ): List<SearchSectionItem> =
        assembler.filter(entities, favoriteRepository.getFavorites(), selectedSection, loggedIn, query)

    // The first emission is the current selection; any later one closes the screen.
    private fun finishOnSearchChange() {
        sectionRepository.observeSelectedSectionId()
            .skip(1)
            .subscribeObservable(onNext = { activity.finish() })
    }

    private fun notifyDataSetChanged(list: List<SearchSectionItem>) {
        adapter.submitList(list)
        // The adapter and the activity both receive the same filtered list on the main thread.
        activity.items = list
    }

    fun setSearchText(text: String) {
        searchSubject.onNext(text)
    }

    fun finish() {
        activity.finish()
    }

    fun hideKeyboard() {
        activity.hideKeyboard()
    }

    companion object
}
