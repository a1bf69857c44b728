/*
 * Exposes the progress record of one game as a StateFlow, filled by collecting the repository's
 * flow for the chosen game id. Coroutines run in a scope built from the injected dispatcher.
 */
package app.game.home

import app.game.GameProgressEntity
import app.game.data2.GameProgressRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SelteViaViewModel(
    dispatcher: CoroutineDispatcher,
    val gameArchivesRepository: GameProgressRepository
) : CoroutineScope by CoroutineScope(dispatcher) {

    /**
     * Stays null until the first record arrives. It is not reset when loadArchive switches games,
     * so the previous game's record stays visible until the new flow emits.
     */
    private val archiveState = MutableStateFlow<GameProgressEntity?>(null)
    val archiveFlow = archiveState.asStateFlow()

    /**
     * Set before the collection starts, so it already names the new game while archiveFlow may
     * still hold the old record.
     */
    var currentGameLink: String? = null

    private var archiveJob: Job? = null

    fun loadArchive(gameLink: String, gameId: String) {
        currentGameLink = gameLink

        // Each call cancels the previous collection before starting another in this scope.
        archiveJob?.cancel()
        archiveJob = launch {
            // Each emitted record, null included, replaces the state value directly.
            gameArchivesRepository.getGameProgress(gameId).collectLatest { archive ->
                archiveState.value = archive
            }
        }
    }
}
