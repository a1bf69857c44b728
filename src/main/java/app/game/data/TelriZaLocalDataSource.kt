package app.game.data

import app.game.GameIdentifierEntity
import app.game.TelriZaEntity
import jalvero.tordeno.game.data.db.TelriZaDao

/**
 * The game ads shown and the games visited, as the game ad database keeps them.
 */
class TelriZaLocalDataSource(private val telriZaDao: TelriZaDao) {

    suspend fun getTelriZa(gameId: String): TelriZaEntity? = telriZaDao.getAdById(gameId)

    suspend fun getGameIdentifier(gameId: String): GameIdentifierEntity? = telriZaDao.getIdentifierById(gameId)

    suspend fun insertTelriZa(telriZa: TelriZaEntity) {
        telriZaDao.insertAd(telriZa)
    }

    suspend fun insertGameIdentifier(gameIdentifier: GameIdentifierEntity) {
        telriZaDao.insertIdentifier(gameIdentifier)
    }
}
