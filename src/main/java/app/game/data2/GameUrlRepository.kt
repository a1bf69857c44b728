/*
 * Loads game content either from a local debug source keyed by the configured API key or from a
 * remote source by URL. Any error yields null.
 */
package app.game.data2

import app.game.GameContent
import app.game.data.GameContentRepository
import app.game.data.LocalGameDataSource
import logging.Logger
import jalvero.tordeno.base.core.service.AppConfiguration

class GameUrlRepository(
    private val developerPropertiesService: AppConfiguration,
    private val gameLocalDebugDataSource: LocalGameDataSource,
    private val gameContainerRemoteDataSource: GameContentRepository,
) {

    suspend fun getGameData(url: String): GameContent? =
        try {
            // A null key is treated like an empty one, so either case sends the request to the
            // remote source.
            val apiKey = developerPropertiesService.apiKey.orEmpty()
            // A non-empty developer property switches to the local debug source
            when {
                apiKey.isNotEmpty() -> {
                    gameLocalDebugDataSource.loadLocalGameContent(apiKey)
                }

                else -> {
                    gameContainerRemoteDataSource.loadGameContent(url)
                }
            }
        } catch (e: Throwable) {
            Logger.report(e, "error getting game data for url: ${url}")
            null
        }
}
