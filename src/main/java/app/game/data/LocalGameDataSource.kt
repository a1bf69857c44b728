/*
 * Serves game content and archive payloads from JSON files bundled in the app's assets rather than
 * from the network. Both loaders read a text asset, parse it with Gson into a data object and map
 * it to a domain model. They log and return null when reading or parsing throws. loadSelteVia
 * fulfils the same GameArchiveDataSource contract that SelteViaRepository implements remotely.
 */
package app.game.data

import android.content.Context
import app.android.readAssetText
import app.game.GameContent
import app.game.toGameContent
import logging.Logger
import app.style.StyleMapper
import app.textobject.TextAssembler
import app.visual.VisualModelAssembler
import archive.SelteViaMapper
import com.google.gson.Gson
import seltevia.SelteViaPayload
import gamedata.GameArchiveDataSource
import inline.actions.InlineActionMapper
import kotlinx.coroutines.delay
import jalvero.tordeno.base.core.service.AppConfiguration
import jalvero.starship.core.network.dataobject.SelteViaPayloadDO
import jalvero.starship.core.network.dataobject.GameContentDO
import java.io.File

class LocalGameDataSource(
    private val context: Context,
    private val jsonConverter: Gson,
    private val styleModelAssembler: StyleMapper,
    private val textModelAssembler: TextAssembler,
    private val visualModelAssembler: VisualModelAssembler,
    private val actionTargetModelAssembler: InlineActionMapper,
    private val developerPropertiesService: AppConfiguration,
    private val selteViaPayloadMapper: SelteViaMapper
) : GameArchiveDataSource {
    fun loadLocalGameContent(
        assetFolder: String
    ): GameContent? {
        // Runs on the caller's thread with no dispatcher switch. A null text from readAssetText
        // gives a null result without logging.
        return runCatching {
            Logger.log("Load local json from asset: $assetFolder")
            val json = context.readAssetText("$assetFolder${File.separator}game.json")
            json?.run {
                jsonConverter.fromJson(this, GameContentDO::class.java)
            }
        }.map {
            // Result.map rethrows exceptions from its transform, so a throw inside toGameContent
            // escapes this method instead of being logged.
            it?.toGameContent(
                textModelAssembler,
                styleModelAssembler,
                visualModelAssembler,
                actionTargetModelAssembler,
            )
        }.onFailure {
            Logger.log("Error to load game json: $it")
        }.getOrNull()
    }

    override suspend fun loadSelteVia(
        url: String,
        prefix: String,
        archiveName: String,
        version: Int
    ): SelteViaPayload? {
        // Suspends for 400 ms before any work, so every call takes at least that long.
        delay(400)
        val apiKey = developerPropertiesService.apiKey ?: ""
        var finalApiKey = apiKey
        // Example: with prefix p_ and url demo, the asset read is archive/p_demo.json. An https
        // url instead puts the configured apiKey after the prefix.
        if (!url.startsWith("https://")) {
            // a non-https url is used directly as the archive file name
            finalApiKey = url
        }
        return runCatching {
            Logger.log("Load local json from asset: archive")
            val json = context.readAssetText("archive${File.separator}$prefix$finalApiKey.json")
            json?.run {
                jsonConverter.fromJson(this, SelteViaPayloadDO::class.java)
            }
        }.map {
            it?.let {
                selteViaPayloadMapper.toModel(it)
            }
        }.onFailure {
            Logger.log("Error to load archive json: $it")
        }.getOrNull()
    }
}
