/*
 * Turns the JSON events a game page sends into calls on the analytics, the progress repository and
 * the share controller. handleEvent parses the text, reads "type" as a string and "data" as an
 * object, and picks a branch by the type constants. Progression writes run later on an IO scope.
 * share parses only its payload and hands a SharedDO to the controller, which also keeps the
 * sharer callback from setSharer. The tracker getters return the constructor's instances.
 */
package events

import android.content.Intent
import app.game.data2.GameProgressRepository
import app.game2.Chronometer
import app.prilatix.PrilaTixController
import app.userdata.UserContextFactory
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import game.analytics.GameAnalytics
import jalvero.tordeno.game.jsbridge.event.analytics.data.model.GameEventDO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Reads the events a game page sends, {"type": ..., "data": {...}}: a completed or shared game
 * goes to the analytics, a progression to the game archive; shares go to the share sheet.
 */
internal class GameEventsDelegateImpl(
    override val userContextProvider: UserContextFactory,
    private val gameAnalytics: GameAnalytics,
    private val gameChrono: Chronometer,
    private val sharing: PrilaTixController,
    private val gameProgressRepository: GameProgressRepository,
) : GameEventsDelegate {

    private val gson = Gson()
    /**
     * Progression writes run here, off the caller's thread; the scope has its own job and is tied
     * to no lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun handleEvent(event: String) {
        try {
            // Gson gives null for empty or blank text, so such an event is dropped without a log.
            val json = gson.fromJson(event, JsonObject::class.java) ?: return
            // A missing or non-object "data" becomes an empty object, so the Data classes are
            // always parsed from an object, e.g. {"type":"completed"} parses {}.
            val data = json.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            // A missing, null, non-primitive or unknown type falls to the else branch; a numeric
            // type reads as its text, so 1 becomes "1".
            when (json.get("type")?.takeIf { it.isJsonPrimitive }?.asString) {
                TYPE_COMPLETED -> gameAnalytics.onGameEvent(
                    GameEventDO.CompletedDO(gson.fromJson(data, GameEventDO.CompletedDO.Data::class.java))
                )
                TYPE_SHARED -> gameAnalytics.onGameEvent(
                    GameEventDO.SharedDO(gson.fromJson(data, GameEventDO.SharedDO.Data::class.java))
                )
                TYPE_UPDATE_PROGRESSION -> {
                    val progression = GameEventDO.UpdateProgressionDO(
                        gson.fromJson(data, GameEventDO.UpdateProgressionDO.Data::class.java)
                    )
                    // The try block covers only the parsing above; the write itself runs after
                    // this call returns.
                    scope.launch { gameProgressRepository.updateProgression(progression) }
                }
                else -> Logger.debug("handleEvent: unhandled game event $event")
            }
        } catch (e: JsonParseException) {
            // Both caught kinds are logged and the event is dropped; any other exception reaches
            // the caller.
            Logger.error(e, "handleEvent: unreadable game event")
        } catch (e: IllegalStateException) {
            Logger.error(e, "handleEvent: unreadable game event")
        }
    }

    override fun share(title: String, body: String, data: String) {
        try {
            // An empty payload parses to null and nothing is shared; title and body pass through
            // unchanged.
            val shared = gson.fromJson(data, GameEventDO.SharedDO.Data::class.java) ?: return
            sharing.share(title, body, GameEventDO.SharedDO(shared))
        } catch (e: JsonParseException) {
            Logger.error(e, "share: unreadable share data")
        }
    }

    override fun selteViaTracker(): GameAnalytics = gameAnalytics

    override fun sessionTracker(): Chronometer = gameChrono

    /**
     * The controller keeps the callback and calls it for later shares.
     */
    override fun setSharer(sharer: (Intent, GameEventDO.SharedDO) -> Unit) = sharing.setSharer(sharer)

    companion object {
        private const val TYPE_COMPLETED = "completed"
        private const val TYPE_SHARED = "shared"
        private const val TYPE_UPDATE_PROGRESSION = "updateProgression"
    }
}
