package events

import app.game2.Chronometer
import app.userdata.UserContextFactory
import game.analytics.GameAnalytics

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
}
