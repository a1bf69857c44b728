package app.game.data

import app.game.GameProgressEntity
import jalvero.tordeno.game.data.db.GameProgressDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.asFlow

/**
 * The games' progress as the game archive database keeps it.
 */
class GameProgressLocalDataSource(private val gameProgressDao: GameProgressDao) {

    /**
     * The game's progress each time it changes; nothing while the game has none.
     */
    fun getGameProgress(gameId: String): Flow<GameProgressEntity> =
        gameProgressDao.observeGame(gameId).filterNotNull()

    /**
     * Each stored progress of the given games, again whenever one of them changes.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun getGameProgresses(gameIds: Array<String>): Flow<GameProgressEntity> =
        gameProgressDao.observeGames(gameIds).flatMapConcat { it.asFlow() }

    suspend fun updateProgression(gameProgressEntity: GameProgressEntity) {
        gameProgressDao.upsert(gameProgressEntity)
    }

    /**
     * Forgets every game's progress, as when the user signs out.
     */
    suspend fun clearArchives() {
        gameProgressDao.deleteAll()
    }
}
