/*
 * Each callback launches a coroutine that calls one emit method on the event bus. Most events are
 * tagged with the game URI kept from the last onGamePanelOpened call. Enabled is checked when the
 * callback runs, not when the coroutine runs. The URI is read inside the coroutine, so a later
 * onGamePanelOpened can change the URI seen by an event that has already launched.
 */
package game.analytics

import app.analytics2.CloseAction
import app.analytics2.ContentLayout
import app.analytics2.DismissSource
import app.analytics2.PageKey
import app.analytics.GameEventMapper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.GamePanelOpened
import jalvero.tordeno.game.jsbridge.event.analytics.data.model.GameEvent
import jalvero.tordeno.game.jsbridge.event.analytics.data.model.GameEventDO

/**
 * Forwards game analytics events to the [AppEventBus] while reporting is enabled.
 */
class GameAnalyticsReporter(
    dispatcher: CoroutineDispatcher,
    private val navigationDirector: AppEventBus,
    private val gameEventMapper: GameEventMapper,
) : GameAnalytics, CoroutineScope {

    /**
     * CoroutineScope adds a Job because the dispatcher has none. The override below exposes this
     * context, so every launch runs on that dispatcher.
     */
    private val scope = CoroutineScope(dispatcher)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    /**
     * This is empty until onGamePanelOpened sets it. Started, ended and panel-closed events send
     * whatever value it holds at that moment.
     */
    var gameUri = ""
        private set
    private var enabled: Boolean = true

    /**
     * When disabled, the block is dropped rather than queued, so events sent while reporting is
     * off are lost.
     */
    private fun launchIfEnabled(block: suspend () -> Unit) {
        if (enabled) {
            launch { block() }
        } else return
    }

    override fun onGamePanelOpened(gamePanelOpened: GamePanelOpened) {
        // The URI is stored before the enabled check, so it still updates while reporting is off.
        gameUri = gamePanelOpened.gameUri
        launchIfEnabled {
            navigationDirector.emitGamePanelOpened(gamePanelOpened)
        }
    }

    override fun onOpenMethod(openMethod: ContentLayout) {
        launchIfEnabled {
            navigationDirector.emitGameArchivesOpened(openMethod)
        }
    }

    override fun onGameStarted() {
        launchIfEnabled {
            navigationDirector.emitGameOpened(gameUri)
        }
    }

    override fun onGameEnded() {
        launchIfEnabled {
            navigationDirector.emitGameClosed(gameUri)
        }
    }

    override fun onGameEvent(event: GameEvent) {
        launchIfEnabled {
            // Completed and shared events take the URI from the event payload rather than from
            // gameUri. Null fields become empty strings, and every other event type is ignored.
            when (val doEvent = event) {
                is GameEventDO.CompletedDO ->
                    navigationDirector.emitGameCompleted(
                        gameUri = doEvent.data.gameUri,
                        phase = doEvent.data.result.orEmpty(),
                        score = doEvent.data.duration.orEmpty(),
                        evaluations = doEvent.data.guessDistribution.orEmpty())
                is GameEventDO.SharedDO ->
                    navigationDirector.emitGameShared(
                        GameUri = doEvent.data.gameUri,
                        phase = doEvent.data.result.orEmpty(),
                        score = doEvent.data.guessDistribution.orEmpty())
                else -> Unit
            }
        }
    }

    override fun onPanelClosed(closeMethod: CloseAction, screen: PageKey, focusTime: String) {
        launchIfEnabled {
            navigationDirector.emitGamePanelClosed(closeMethod, screen, gameUri, focusTime)
        }
    }

    override fun onCloseMethod(closeMethod: DismissSource) {
        launchIfEnabled {
            navigationDirector.emitGameArchivesClosed(closeMethod)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
