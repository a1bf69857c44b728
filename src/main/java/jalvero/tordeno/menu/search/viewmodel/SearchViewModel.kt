/*
 * Drives the subsection search screen. Text in the bound query field sets the results panel's
 * visibility and, after a 300 ms pause, is combined with sections, the selected section and login
 * state to build results for the adapter and the activity. The view model observes its activity's
 * lifecycle: it starts both subscriptions in onCreate and disposes through the delegated disposer
 * in onDestroy. Picking a section, seen as a new selected-section emission, closes the activity.
 */
package jalvero.tordeno.menu.search.viewmodel

import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import rx.bridge.SubscribeBridge as Disposer
import favorites.FavoriteRepository
import java.util.concurrent.TimeUnit
import keyboard.Keyboards
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.menu.search.view.SubsectionSearchActivity
import searchadapter.SearchResultsAdapter
import searchassembly.SearchResultsAssembler
import searchresults.SearchResult
import app.section.SectionEntity
import sections.SectionRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

class SearchViewModel(
    disposer: Disposer,
    private val activity: SubsectionSearchActivity,
    private val adapter: SearchResultsAdapter,
    private val assembler: SearchResultsAssembler,
    private val sectionRepository: SectionRepository,
    private val contextProvider: TordenoContextProvider,
    private val favoriteRepository: FavoriteRepository
) : Disposer by disposer, DefaultLifecycleObserver {

    /**
     * Starts with an empty query so combineLatest has a value from this source before the user
     * types anything.
     */
    private val querySubject = BehaviorSubject.createDefault("")

    val query = ObservableField("")
    val visibility = ObservableInt(gone)

    init {
        activity.lifecycle.addObserver(this)

        query.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                with(query.get()) {
                    // Null or blank text hides the results panel: "  " sets GONE while "ab" sets
                    // VISIBLE. Any non-null text, blank included, is still pushed to the subject
                    // and reaches the assembler.
                    visibility.set(if (isNullOrBlank()) gone else visible)
                    this?.let(querySubject::onNext)
                }
            }
        })
    }

    private fun assembleResults(
        sections: List<SectionEntity>,
        selectedSection: String,
        isLoggedIn: Boolean,
        query: String
    ): List<SearchResult> =
        assembler.assemble(sections, favoriteRepository.favorites, selectedSection, isLoggedIn, query)

    private fun notifyDataSetChanged(list: List<SearchResult>) {
        adapter.submitList(list)
        activity.onSearchResults(list)
    }

    private fun observeSearchResults() {
        io.reactivex.rxjava3.core.Observable
            .combineLatest(
                sectionRepository.sectionsStream,
                sectionRepository.selectedSectionStream,
                contextProvider.applicationStateStream.map { it.isLoggedIn }.distinctUntilChanged(),
                querySubject.debounce(300, TimeUnit.MILLISECONDS),
                ::assembleResults
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                notifyDataSetChanged(it)
            }
    }

    private fun observeSectionChanges() {
        // The first emission is the current selection; a later one means a section was picked
        sectionRepository.selectedSectionStream.skip(1)
            .subscribe {
                activity.finish()
            }
    }

    fun finish() {
        activity.finish()
    }

    fun reset() {
        Keyboards.hide(activity)
        // Setting "" fires the property callback, which hides the panel and pushes the empty
        // query. If the field already holds "", no change is reported and neither step happens.
        query.set("")
    }

    /* Lifecycle */

    override fun onCreate(owner: LifecycleOwner) {
        observeSearchResults()
        observeSectionChanges()
    }

    override fun onDestroy(owner: LifecycleOwner) = dispose()

    companion object {
        private const val gone = View.GONE
        private const val visible = View.VISIBLE
    }
}
