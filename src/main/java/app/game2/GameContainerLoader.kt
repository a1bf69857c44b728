/*
 * Fetches game data for a URL and returns it only when it passes a JS bridge version check, which
 * applies to HTML games alone. Any exception thrown while fetching or checking is logged and
 * becomes null.
 */
package app.game2

import app.game.GameContent
import app.game.GameKind
import app.game.data2.GameUrlRepository
import logging.Logger

class GameContainerLoader (
    private val gameContainerRepository: GameUrlRepository,
    private val jsBridgeCompatUseCase: JsBridgeCompatUseCase
) {
    suspend fun loadGameContainer(url: String): GameContent? {
        val result = kotlin
            .runCatching {
                // Data with no kind, and any kind other than HTML, counts as compatible.
                gameContainerRepository
                    .getGameData(url)
                    .let { transformedResult ->
                        (transformedResult?.kind?.let { gameKind ->
                            when(gameKind) {
                                GameKind.HTML -> jsBridgeCompatUseCase
                                    .isVersionCompatible(transformedResult.gameWeb.supportedVersions)
                                else -> true
                            } } ?: true)
                            .let { isJsBridgeCompatible ->
                                return@runCatching if (isJsBridgeCompatible) {
                                    transformedResult
                                } else {
                                    null
                                }
                            }
                    }
            }
        // Exceptions from the repository or from the version check are logged here instead of
        // being thrown.
        result.onFailure {
            Logger.error(it,"error getting game data for url: $url")
        }
        // Null covers three cases alike: a failure, no data, or an incompatible HTML game.
        return result.getOrNull()
    }

}
