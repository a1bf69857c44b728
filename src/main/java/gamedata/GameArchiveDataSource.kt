package gamedata

import seltevia.SelteViaPayload

/**
 * Where the game archive's pages come from: the games API, or the app's assets when a debug game
 * is set. [fetchPage] and [loadSelteVia] are the same request under the names their callers use.
 */
interface GameArchiveDataSource {

    /**
     * One page of the archive at [url] for the level [type] and the progress filter id [progress];
     * null when there is nothing to show.
     */
    suspend fun loadSelteVia(url: String, type: String, progress: String, pageSize: Int): SelteViaPayload?

    suspend fun fetchPage(url: String, type: String, progress: String, pageSize: Int): SelteViaPayload? =
        loadSelteVia(url, type, progress, pageSize)
}
