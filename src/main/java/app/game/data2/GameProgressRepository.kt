/*
 * Wraps a local game progress source. Reads fall back to empty flows on failure, and updates turn
 * an event payload into a stored entity.
 */
package app.game.data2

import app.game.GameProgressEntity
import app.game.data.GameProgressLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOf
import logging.Logger
import jalvero.tordeno.game.jsbridge.event.analytics.data.model.GameEventDO

class GameProgressRepository(private val localDataSource: GameProgressLocalDataSource) {

    fun getGameProgress(gameId: String): Flow<GameProgressEntity> =
        try {
            localDataSource.getGameProgress(gameId)
        } catch (throwable: Throwable) {
            Logger.error(throwable, "Error when getting GameProgressEntity")
            flowOf()
        }

    fun getGameProgresses(gameIds: Array<String>): Flow<GameProgressEntity> =
        try {
            localDataSource.getGameProgresses(gameIds)
        } catch (e: Throwable) {
            Logger.exception(e)
            emptyList<GameProgressEntity>().asFlow()
        }

    suspend fun updateProgression(updo: GameEventDO.UpdateProgressionDO) {
        try {
            val gameProgressEntity = GameProgressEntity(
                gameId = updo.data.gameId,
                progression = updo.data.progression,
                result = updo.data.result?.uppercase()?.let { GameProgressEntity.Result.valueOf(it) },
            )
            localDataSource.updateProgression(gameProgressEntity)
        } catch (e: IllegalArgumentException) {
            Logger.exception(e)
        }
    }
}
