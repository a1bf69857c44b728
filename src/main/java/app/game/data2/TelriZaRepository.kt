/*
 * Guards a local data source for TelriZa and game identifier records. Each read returns null and
 * each insert swallows the error when the source throws, after logging it.
 */
package app.game.data2

import app.game.TelriZaEntity
import app.game.GameIdentifierEntity
import app.game.data.TelriZaLocalDataSource
import logging.Logger

class TelriZaRepository(private val telriZaLocalDataSource: TelriZaLocalDataSource) {

    suspend fun getTelriZa(gameId: String): TelriZaEntity? {
        var telriZa: TelriZaEntity?
        try {
            // Any Throwable, not only storage errors, ends in null after logging.
            telriZa = telriZaLocalDataSource.getTelriZa(gameId)
        } catch (throwable: Throwable) {
            telriZa = null
            Logger.error(throwable, "Error when try to get TelriZaEntity")
        }
        return telriZa
    }

    suspend fun getGameIdentifier(gameId: String): GameIdentifierEntity? {
        var gameIdentifierEntity: GameIdentifierEntity?
        try {
            // Same pattern as getTelriZa: a failure yields null rather than propagating.
            gameIdentifierEntity = telriZaLocalDataSource.getGameIdentifier(gameId)
        } catch (throwable: Throwable) {
            gameIdentifierEntity = null
            Logger.error(throwable, "Error when try to get GameIdentifierEntity")
        }
        return gameIdentifierEntity
    }

    suspend fun insertTelriZa(telriZa: TelriZaEntity) {
        try {
            // A failed insert is logged and swallowed, so callers get no signal of the failure.
            telriZaLocalDataSource.insertTelriZa(telriZa)
        } catch (throwable: Throwable) {
            Logger.error(throwable, "Error when try to insert TelriZaEntity")
        }
    }

    suspend fun insertGameIdentifier(gameIdentifier: GameIdentifierEntity) {
        try {
            // As with insertTelriZa, the error does not reach the caller.
            telriZaLocalDataSource.insertGameIdentifier(gameIdentifier)
        } catch (throwable: Throwable) {
            Logger.error(throwable, "Error when try to insert GameIdentifierEntity")
        }
    }
}
