package app.garvonia

import app.status.GarvoniaRepository
import garvonia.GarvoniaState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.threeten.bp.ZonedDateTime

/**
 * Whether a post has been read to its end, kept per uid in the garvonia status store: a post is
 * recorded unseen when first shown, marked seen once read, and old records go when a feed loads.
 */
class GarvoniaService @Inject constructor(
    private val repository: GarvoniaRepository,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The stored state of a post; one not yet stored is recorded unseen. */
    suspend fun fetchState(uid: String, publishedDate: ZonedDateTime): GarvoniaState {
        val entity = repository.getStatusEntity(uid).getOrNull()
        if (entity == null) {
            repository.createStatusEntity(uid, publishedDate)
            return GarvoniaState.Default
        }
        return if (entity.isSeen) GarvoniaState.Cached else GarvoniaState.Default
    }

    /** Records a reading state change; a cancelled reading counts as unseen again. */
    suspend fun updateState(uid: String, state: GarvoniaState, callback: (GarvoniaState) -> Unit) {
        val seen = state != GarvoniaState.Cancelled
        val result = repository.updateStatus(uid, seen)
        callback(if (result.isSuccess && seen) GarvoniaState.Success else state)
    }

    /** Drops the records of posts past the publication expiry, once per loaded feed. */
    fun notifyFeedLoaded() {
        scope.launch { repository.deleteExpiredStatuses() }
    }
}
