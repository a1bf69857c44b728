package app.section

import data.cache.SectionCache
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.OpenContextualFeedAction.ScreenOrigin
import jalvero.tordeno.base.context.ApplicationState.Main
import jalvero.tordeno.base.context.TordenoContextProvider
import sections.SectionRepository

class SectionFeedPresenter(
    private val networkRepository: SectionRepository,
    private val sectionDao: SectionCache,
    private val sectionEntityAssembler: SectionMapper,
    private val contextProvider: TordenoContextProvider,
    private val navigationDirector: AppEventBus,
) {

    /**
     * Starts with an empty list, so new observers and sections get a non-null list before the
     * cache first emits.
     */
    private val sectionsSubject: BehaviorSubject<List<SectionEntity>> =
        BehaviorSubject.createDefault(emptyList())

    /**
     * The cache is subscribed to before the fetch starts, so the list saved by loadSections
     * reaches sectionsSubject.
     */
    init {
        subscribeToSections()
        loadSections()
    }

    fun openContextualFeed(entity: SectionEntity, screenOrigin: ScreenOrigin) {
        val loadSectionPath = networkRepository.loadSectionPath(entity.sectionId)
        val sectionName = entity.displayText
        val sectionColors = Pair(entity.deprecatedStyleModel.color, entity.deprecatedDarkStyleModel?.color)
        CoroutineScope(Dispatchers.Default).launch {
            navigationDirector.closeSubSectionPanel()
            // Gives the sub-section panel 300 ms to close before the contextual feed is opened on
            // the main thread.
            delay(300L)
            withContext(Dispatchers.Main) {
                navigationDirector.emitOpenContextualSectionFeed(
                    topLevelSectionPath = loadSectionPath,
                    filter = entity.sectionId,
                    sectionName = sectionName,
                    sectionColors = sectionColors,
                    origin = screenOrigin
                )
                navigationDirector.emitSectionViewed(
                    entity.sectionId,
                    screenOrigin
                )
            }

        }

    }

    val sections: List<SectionEntity>
        get() = sectionsSubject.value ?: emptyList()

    /**
     * Every call triggers a fresh fetch; the returned subject replays the latest list at once.
     */
    fun observeSections(): Observable<List<SectionEntity>> = apply {
        loadSections()
    }.let {
        sectionsSubject
    }

    val selectedEntity: SectionEntity
        get() = sections.firstOrNull { it.sectionId == selectedSectionId } ?: sectionEntityAssembler.defaultEntity

    val selectedSectionId: String
        get() = (contextProvider.state as? Main)?.context?.filter ?: "-1"

    fun observeSelectedSectionId(): Observable<String> {
        return contextProvider.stateFlow
            .filter { it is Main }
            .map { it as Main }
            .map { sectionIdOf(it) }
            .distinctUntilChanged()
    }

    private fun sectionIdOf(main: Main) = main.context.filter

    fun subscribeToSections() {
        sectionDao.observe()
            .map { sectionEntityAssembler.fromCacheEntry(it) }
            .subscribe { onSectionsUpdate(it) }
    }

    private fun onSectionsUpdate(list: List<SectionEntity>) {
        // Runs before onNext, so any fallback navigation is emitted before observers see the new
        // list.
        ensureSelection(list)
        sectionsSubject.onNext(list)
    }

    // Falls back to the default section ("-1") when the selected one is not in the list.
    private fun ensureSelection(list: List<SectionEntity>) {
        val selected = selectedSectionId
        val hasFilter = list.any { it.sectionId == selected }
        if (!hasFilter) {
            // If the list has no "-1" section, the selection is left as it is.
            val defaultSection = list.firstOrNull() {
                it.sectionId == "-1"
            }
            defaultSection?.let {
                openSection(it)
            }
        }
    }

    fun openSection(entity: SectionEntity) {
        navigationDirector.emitNewFilters(
            entity.sectionId,
            entity.displayName,
            entity.deprecatedStyleModel.color,
            entity.deprecatedStyleModel.typeface
        )
        navigationDirector.emitSectionViewed(
            entity.sectionId,
            ScreenOrigin.MENU
        )
    }

    fun navigateToSection(entity: SectionEntity, screenOrigin: ScreenOrigin) {
        val loadSectionPath = networkRepository.loadSectionPath(entity.sectionId)
        val sectionName = entity.displayText
        val sectionColors = Pair(entity.deprecatedStyleModel.color, entity.deprecatedDarkStyleModel?.color)

        navigationDirector.emitOpenContextualSectionFeed(
            topLevelSectionPath = loadSectionPath,
            filter = entity.sectionId,
            sectionName = sectionName,
            sectionColors = sectionColors,
            origin = screenOrigin
        )
        navigationDirector.emitSectionViewed(
            entity.sectionId,
            screenOrigin
        )
    }

    /**
     * Searches only the list already received; an unknown id is logged and nothing is navigated.
     */
    fun openSectionById(sectionId: String, screenOrigin: ScreenOrigin) {
        val entity = sections.firstOrNull { it.sectionId == sectionId }
        if (entity != null) {
            navigateToSection(entity, screenOrigin)
        } else {
            Logger.e(IllegalStateException("Section with id $sectionId not found."))
        }
    }

    /**
     * A null cache entry is not saved, so the previous cache stays.
     */
    fun loadSections() {
        CoroutineScope(Dispatchers.Default).launch {
            val sections = networkRepository.fetchSection()
            val cacheEntry = sectionEntityAssembler.toCacheEntry(sections)
            cacheEntry?.let { sectionDao.save(it) }
        }
    }
}
