/*
 * Publishes a paged archive list in which the selected game's latest progress is written onto its
 * matching entry and entries are filtered by progress. observeArchive starts a Pager whose
 * factory, createArchive, builds a SelteViaPagingSource and remembers it. The init block follows
 * the game id, reads that game's progress from the repository, pushes it into pendingState and
 * invalidates the remembered source so the pager reloads. Each page stream is combined with
 * pendingState, decorated, and emitted into progressState, which callers read through progress.
 */
package app.archive

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import gamedata.GameArchiveDataSource
import app.game.GameProgressEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import seltevia.SelteViaFilter
import seltevia.SelteViaEntry as GameArchiveItem
import jalvero.tordeno.base.core.service.AppConfiguration
import jalvero.tordeno.base.service.PreferenceService
import app.game.archive.SelteViaPagingSource
import app.game.data2.GameProgressRepository

class SelteViaStore(
    dispatcher: CoroutineDispatcher,
    private val developerPropertiesService: AppConfiguration,
    private val preferenceService: PreferenceService,
    private val gameArchivesRepository: GameProgressRepository,
    private val remoteDataSource: GameArchiveDataSource,
    private val debugDataSource: GameArchiveDataSource,
) : CoroutineScope by CoroutineScope(dispatcher) {

    /**
     * Holds the collection started by observeArchive; it is cancelled before a new one is
     * launched, so one page stream at a time feeds progressState.
     */
    private var loadJob: Job? = null

    /**
     * The source most recently built by the Pager factory; the init block invalidates it when new
     * progress arrives.
     */
    private var archive: SelteViaPagingSource? = null

    private val progressState = MutableStateFlow(PagingData.empty<GameArchiveItem>())
    val progress = progressState.asStateFlow()

    private val gameIdState = MutableStateFlow("")
    fun setGameId(gameId: String) {
        gameIdState.update { current -> if (current != gameId) gameId else current }
    }

    /**
     * Stays null until the repository emits non-null progress; decorate then leaves every item
     * unchanged.
     */
    private val pendingState = MutableStateFlow<GameProgressEntity?>(null)

    init {
        // Publish progress updates of the selected game and reload the current paging source
        gameIdState
            .flatMapLatest { gameArchivesRepository.getGameProgress(it) }
            .filterNotNull()
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .onEach { progressEntity ->
                pendingState.emit(progressEntity)
                // Reloading the source makes the pager emit fresh PagingData, which combine
                // decorates again with the latest progress.
                archive?.invalidate()
            }
            .launchIn(this)
    }

    fun observeArchive(type: String, progress: SelteViaFilter) {
        loadJob?.cancel()

        loadJob = launch {
            // cachedIn(this) ties the paging cache to this job, so cancelling loadJob also drops
            // that cache.
            loadArchive(type, progress)
                .cachedIn(this)
                .combine(pendingState) { state, progressEntity ->
                    state.decorate(progressEntity, progress)
                }
                .onEach(progressState::emit)
                .collect()
        }
    }

    fun loadArchive(type: String, progress: SelteViaFilter): Flow<PagingData<GameArchiveItem>> =
        Pager(PagingConfig(pageSize = 32, prefetchDistance = 10)) {
            createArchive(type, progress)
        }.flow

    private fun createArchive(type: String, progress: SelteViaFilter): SelteViaPagingSource {
        val gameId = developerPropertiesService.apiKey ?: ""
        val baseUrl = "${preferenceService.getBaseUrl()}/games/archive"

        // A missing or empty apiKey selects remoteDataSource; any non-empty value selects
        // debugDataSource.
        val source = if (gameId.isEmpty()) remoteDataSource else debugDataSource

        return SelteViaPagingSource(source, type, progress, baseUrl, 32)
            .also { archive = it }
    }

    private fun PagingData<GameArchiveItem>.decorate(
        progressEntity: GameProgressEntity?,
        filter: SelteViaFilter,
    ): PagingData<GameArchiveItem> = this
        .map { item ->
            if (item is GameArchiveItem.Game && progressEntity?.gameId == item.id) {
                item.copy(progression = progressEntity.progression)
            } else {
                item
            }
        }
        .filter { item ->
            item !is GameArchiveItem.Game || when (filter) {
                SelteViaFilter.Any -> true
                SelteViaFilter.Completed -> item.progression == 1.0f
                SelteViaFilter.InProgress -> item.progression > 0f && item.progression < 1f
                SelteViaFilter.Unplayed -> item.progression == 0f
            }
        }

    companion object
}
