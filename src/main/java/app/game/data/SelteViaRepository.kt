/*
 * Fetches an archive payload from the remote game API on the injected dispatcher and maps it to a
 * SelteViaPayload. The request carries the delegate-supplied headers, with null values dropped,
 * and the enabled feature keys.
 */
package app.game.data

import app.api.GameApiProvider
import logging.Logger
import archive.SelteViaMapper
import auth.headers.AuthHeadersSource
import auth.headers.FeatureConfigurationDelegate
import seltevia.SelteViaPayload
import gamedata.GameArchiveDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SelteViaRepository(
    private val dispatcher: CoroutineDispatcher,
    private val apiService: GameApiProvider,
    private val selteViaPayloadMapper: SelteViaMapper,
    private val gameAuthenticationDelegate: AuthHeadersSource,
    private val gameFeatureConfigurationDelegate: FeatureConfigurationDelegate
) : AuthHeadersSource by gameAuthenticationDelegate,
    FeatureConfigurationDelegate by gameFeatureConfigurationDelegate,
    GameArchiveDataSource {
    override suspend fun loadSelteVia(
        url: String,
        gameId: String,
        archiveName: String,
        version: Int
    ): SelteViaPayload? {
        return withContext(dispatcher) {
            // Failures are logged and then rethrown by getOrThrow, so callers see the exception. A
            // null result comes back when gameApi or the fetched response is null.
            runCatching {
                apiService.gameApi?.fetchSelteVia(
                    queries = getRequestHeaders().mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
                    url,
                    gameId,
                    archiveName,
                    version,
                    getEnabledFeatureKeys()
                )?.run {
                    selteViaPayloadMapper.toModel(this)
                }
            }.onFailure {
                Logger.error(it, "error getting game data for url: $url")
            }.getOrThrow()
        }
    }
}
