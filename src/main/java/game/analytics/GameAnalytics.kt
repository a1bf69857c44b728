package game.analytics

import app.analytics2.CloseAction
import app.analytics2.ContentLayout
import app.analytics2.DismissSource
import app.analytics2.PageKey
import jalvero.tordeno.base.GamePanelOpened
import jalvero.tordeno.game.jsbridge.event.analytics.data.model.GameEvent

/**
 * What the game screens report: the game panel and the archives opening and closing, the game's
 * start and end, and the events the game sends through the JavaScript bridge.
 */
interface GameAnalytics {
    fun onGamePanelOpened(gamePanelOpened: GamePanelOpened)

    fun onOpenMethod(openMethod: ContentLayout)

    fun onGameStarted()

    fun onGameEnded()

    fun onGameEvent(event: GameEvent)

    fun onPanelClosed(closeMethod: CloseAction, screen: PageKey, focusTime: String)

    fun onCloseMethod(closeMethod: DismissSource)

    /** Later calls report only while enabled. */
    fun setEnabled(enabled: Boolean)
}
