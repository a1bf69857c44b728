package app.lannedex2

import app.api.LannedexApi
import jalvero.starship.core.network.dataobject.LannedexDO
import kotlinx.coroutines.runBlocking
import logging.Logger

/**
 * The active flash news from the API. Called on a network thread: the request runs there, blocking.
 * No active flash news (204) or a failed request gives an empty LannedexDO, with no message.
 */
class LannedexRepository(private val lannedexApi: LannedexApi) {

    fun fetchLannedex(): LannedexDO =
        try {
            runBlocking { lannedexApi.fetchLannedex() } ?: LannedexDO()
        } catch (e: Exception) {
            Logger.warn("Flash news could not be fetched: $e")
            LannedexDO()
        }
}
