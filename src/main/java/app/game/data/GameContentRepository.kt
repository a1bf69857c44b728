/*
 * Fetches a game's content from the remote game API and converts it into the GameContent model,
 * running on the injected dispatcher. Request headers and enabled feature keys come from the two
 * constructor delegates. The class also exposes those delegates as its own AuthHeadersSource and
 * FeatureConfigurationDelegate implementations.
 */
package app.game.data

import app.api.GameApiProvider
import app.game.GameContent
import app.game.toGameContent
import logging.Logger
import app.style.StyleMapper
import app.textobject.TextAssembler
import app.visual.VisualModelAssembler
import auth.headers.AuthHeadersSource
import auth.headers.FeatureConfigurationDelegate
import inline.actions.InlineActionMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GameContentRepository(
    private val dispatcher: CoroutineDispatcher,
    private val styleModelAssembler: StyleMapper,
    private val textModelAssembler: TextAssembler,
    private val actionTargetModel: InlineActionMapper,
    private val visualModelAssembler: VisualModelAssembler,
    private val apiService: GameApiProvider,
    private val gameAuthenticationDelegate: AuthHeadersSource,
    private val gameFeatureConfigurationDelegate: FeatureConfigurationDelegate
) : AuthHeadersSource by gameAuthenticationDelegate,
    FeatureConfigurationDelegate by gameFeatureConfigurationDelegate {
    suspend fun loadGameContent(url: String): GameContent? {
        return withContext(dispatcher) {
            // Unlike loadSelteVia, every failure here is logged and turned into null, including
            // cancellation, because runCatching catches any Throwable. Callers cannot tell an
            // error from an unset gameApi or an empty response.
            runCatching {
                // The safe call skips the request entirely when gameApi is null. Header entries
                // whose value is null are dropped before the map is sent as the queries argument,
                // so headers {a=1, b=null} go out as {a=1}.
                apiService.gameApi?.fetchGameContent(
                    queries = getRequestHeaders().mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
                    url,
                    getEnabledFeatureKeys()
                )?.run {
                    // Runs with the fetched response as receiver and hands the four assemblers to
                    // toGameContent. A null response skips this block and yields null.
                    toGameContent(
                        textModelAssembler,
                        styleModelAssembler,
                        visualModelAssembler,
                        actionTargetModel
                    )
                }
            }.onFailure {
                Logger.error(it, "error getting game data for url: $url")
            }.getOrNull()
        }
    }
}
