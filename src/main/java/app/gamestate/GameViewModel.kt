/*
 * Exposes a GameState that joins content from a service on the parent's connection with the
 * parent's state flow and ad state.
 */
package app.gamestate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class GameViewModel(
    private val scope: CoroutineScope,
    private val parent: GameState,
    likeViewModel: LikeViewModel,
) {

    private val gameContent = BackEndNotificationNetworkService(parent.connection, scope)

    private fun getContentKind(z: GameViewModel) = z.gameContent.contentKind()

    suspend fun reload() {
        gameContent.refresh()
    }

    /**
     * Each read builds a new GameState. The trailing lambda reads the content kind when it is
     * invoked, not when the state is built.
     */
    val state: GameState
        get() = GameState(
            gameContent.contentFlow
                .onStart { currentLikeViewModel() }
                .onCompletion { currentLikeViewModel() },
            parent.stateFlow,
            parent.adState,
        ) { getContentKind(this) }

    fun currentLikeViewModel(): LikeViewModel? = null
}
