package events

import android.content.Intent
import app.game2.Chronometer
import app.userdata.UserContextFactory
import game.analytics.GameAnalytics
import jalvero.tordeno.game.jsbridge.event.analytics.data.model.GameEventDO

/**
 * What a game's page and screens report through: the page's events and share requests, the
 * reader's context the page asks for, the archive's analytics and the time spent playing.
 */
interface GameEventsDelegate {
    val userContextProvider: UserContextFactory

    /** One event the page sent, as its JSON text. */
    fun handleEvent(event: String)

    /** The page asks to share title and body; data is the share event's JSON payload. */
    fun share(title: String, body: String, data: String)

    fun selteViaTracker(): GameAnalytics

    fun sessionTracker(): Chronometer

    /** Who shows the share sheet for the page's share requests. */
    fun setSharer(sharer: (Intent, GameEventDO.SharedDO) -> Unit)
}
