/*
 * Fills the section drawer list and keeps it current. In the fragment's onCreate, four streams
 * (sections, favorites, selected section and login state) are combined, turned into item models by
 * the assembler, and handed to the adapter on the main thread. Each new fragment view gets the
 * adapter attached to its RecyclerView. A NetworkUp event makes the section repository refresh,
 * which feeds new sections back into the same combined stream; onDestroy ends that subscription
 * and calls the delegated dispose().
 */
package jalvero.tordeno.menu.drawer.viewmodel

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import rx.bridge.SubscribeBridge as Disposer
import favorites.FavoriteRepository
import fragmenthooks.FragmentViewHooks
import jalvero.tordeno.base.NavigationDirector
import jalvero.tordeno.base.NetworkUp
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.menu.drawer.view.SectionMenuFragment
import resources.R
import sectionassembly.SectionItemModelAssembler
import sectionitems.SectionItemModel
import sectionmenu.SectionMenuAdapter
import app.section.SectionEntity
import sections.SectionRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class SectionMenuAdapterViewModel(
    disposer: Disposer,
    sectionMenuFragment: SectionMenuFragment,
    private val sectionItemModelAssembler: SectionItemModelAssembler,
    private val sectionRepository: SectionRepository,
    private val favoriteRepository: FavoriteRepository,
    private val sectionMenuAdapter: SectionMenuAdapter,
    private val navigationDirector: NavigationDirector,
    private val contextProvider: TordenoContextProvider
) : Disposer by disposer {

    /**
     * Kept apart from the delegated disposer so observeNetworkUp can replace it, which leaves at
     * most one NetworkUp subscription live at a time.
     */
    private var networkUpDisposable: Disposable? = null

    init {
        sectionMenuFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                getSectionItems()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSuccess = sectionMenuAdapter::submitList)

                observeNetworkUp()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                networkUpDisposable?.dispose()
                dispose()
            }
        })

        sectionMenuFragment.setViewListener(
            object : FragmentViewHooks.Listener {

                override fun onViewCreated(view: View) {
                    // Set on every onViewCreated because a recreated view brings a new
                    // RecyclerView that has no adapter yet.
                    view.findViewById<RecyclerView>(R.id.sectionList).adapter = sectionMenuAdapter
                    // Runs again each time the view is recreated; observeNetworkUp disposes the
                    // earlier subscription first, so this call and the one from onCreate do not
                    // pile up.
                    observeNetworkUp()
                }
            }
        )
    }

    private fun assemble(
        sections: List<SectionEntity>,
        followedSections: List<String>,
        selectedSection: String,
        loggedIn: Boolean
    ): List<SectionItemModel> =
        sectionItemModelAssembler.assemble(sections, followedSections, selectedSection, loggedIn)

    /**
     * combineLatest emits nothing until each of the four streams has emitted once, and after that
     * any single change rebuilds the whole list. distinctUntilChanged on isLoggedIn keeps
     * application-state updates that leave the login flag unchanged from rebuilding the list.
     */
    private fun getSectionItems() =
        Observable.combineLatest(
            sectionRepository.sectionsStream,
            favoriteRepository.favoritesStream,
            sectionRepository.selectedSectionStream,
            contextProvider.applicationStateStream
                .map { it.isLoggedIn }
                .distinctUntilChanged()
        ) { sections: List<SectionEntity>,
            followedSections: List<String>,
            selectedSection: String,
            loggedIn: Boolean ->
            assemble(sections, followedSections, selectedSection, loggedIn)
        }

    private fun observeNetworkUp() {
        networkUpDisposable?.dispose()
        networkUpDisposable = navigationDirector
            .getGlobalEvents()
            .filter { it is NetworkUp }
            .subscribe {
                sectionRepository.refresh()
            }
    }
}
