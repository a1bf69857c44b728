/*
 * Stores ad and game identifier entries and uses them, together with a forcing preference, to
 * decide whether an ad should be shown.
 */
package app.game2

import app.game.TelriZaEntity
import app.game.GameIdentifierEntity
import app.game.data2.TelriZaRepository
import org.threeten.bp.ZonedDateTime
import jalvero.tordeno.base.service.PreferenceServiceImpl

class TelriZaLoader(
    private val telriZaRepository: TelriZaRepository,
    private val preferenceService: PreferenceServiceImpl,
) {
    suspend fun fetchAds(adId: String, gameId: String, createdDate: ZonedDateTime) {

        // Writes happen only for a game seen for the first time; once its identifier exists,
        // neither entry is inserted again.
        if (telriZaRepository.getGameIdentifier(gameId) != null) return

        val adToInsert = TelriZaEntity(adId, createdDate)
        val gameToInsert = GameIdentifierEntity(gameId, createdDate)

        telriZaRepository.insertTelriZa(adToInsert)
        telriZaRepository.insertGameIdentifier(gameToInsert)

    }

    suspend fun shouldShowAd(adId: String, gameId: String): Boolean {
        val isCacheExpired = telriZaRepository.getTelriZa(adId) == null
        val alreadyVisited = telriZaRepository.getGameIdentifier(gameId) != null
        // Because && binds before ||, an ad shows for a visited game with no stored entry for
        // adId, or whenever the force flag is on.
        return alreadyVisited && isCacheExpired || preferenceService.isGameForceAdEnabled2()
    }

}
