/*
 * Holds the game container's load state and exposes it, along with the network state, as flows for
 * the screen to collect. loadGame moves the state from Idle to Loading, then to Success or Error,
 * inside a coroutine on the injected dispatcher. Game events are delegated to the supplied
 * delegate, and button taps are forwarded to the event bus. The coroutine scope is cancelled in
 * onCleared.
 */
package container

import androidx.lifecycle.ViewModel
import app.game.GameContent
import app.game2.Chronometer
import app.game2.GameContainerLoader
import app.textobject.TextObjectModel
import events.GameEventsDelegate
import inline.actions.Action
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import network.GameNetworkDelegateImpl
import jalvero.tordeno.base.AppEventBus

class GameContainerViewModel(
    dispatcher: CoroutineDispatcher,
    private val gameContainerDataUseCase: GameContainerLoader,
    private val gameNetworkDelegateImpl: GameNetworkDelegateImpl,
    private val navigationDirector: AppEventBus,
    val gameEventsDelegate: GameEventsDelegate,
    val gameChrono: Chronometer
) : ViewModel(), CoroutineScope, GameEventsDelegate by gameEventsDelegate {

    /**
     * The view model uses its own scope on the injected dispatcher instead of viewModelScope. That
     * is why onCleared must cancel it by hand.
     */
    private val coroutineScope = CoroutineScope(dispatcher)

    private val _state = MutableStateFlow<GameContainerState>(GameContainerState.Idle)
    val state: StateFlow<GameContainerState> = _state.asStateFlow()

    /**
     * The getter re-reads the delegate's flow on every access, so no state is copied here.
     */
    val networkState get() = gameNetworkDelegateImpl.networkState

    /**
     * Implementing CoroutineScope lets the bare launch in loadGame run on this scope's context.
     */
    override val coroutineContext: CoroutineContext = coroutineScope.coroutineContext

    /**
     * If the chronometer is still running, this only logs a warning and formats the current
     * elapsed time anyway. For example, 83.27 seconds becomes "83.3". Locale.ENGLISH keeps the
     * decimal separator a dot.
     */
    fun formatElapsedTime(): String {
        if (gameChrono.state != Chronometer.ChronoState.Stop)
            Logger.warn("Game chrono has not been stopped!")

        val elapsedInSeconds = gameChrono.elapsed.toDouble(DurationUnit.SECONDS)
        return String.format(Locale.ENGLISH, "%.1f", elapsedInSeconds)
    }

    fun loadGame(gameLink: String) {
        // Only Idle proceeds. After Loading, Success or Error, later calls do nothing, and no code
        // here resets the state to Idle.
        if (state.value != GameContainerState.Idle) return

        launch {
            this@GameContainerViewModel._state.value = GameContainerState.Loading
            // When the loader returns null, the state becomes Error with no exception attached.
            val content = gameContainerDataUseCase.loadGameContainer(gameLink)
            this@GameContainerViewModel._state.value =
                if (content != null) {
                    GameContainerState.Success(content)
                } else {
                    GameContainerState.Error(null)
                }
        }
    }

    fun handleButtonAction(action: Action, buttonType: String) {
        // The tap is only forwarded to the bus. The container state does not change.
        navigationDirector.emitDynamicButtonTapped(buttonType, action)
    }

    override fun onCleared() {
        // Cancelling the scope stops any load still in flight, so the state is not updated after
        // the view model is cleared.
        coroutineScope.cancel()
        super.onCleared()
    }

    /**
     * Idle is the initial state. Idle and Loading are data objects, so the == checks against them
     * compare by value.
     */
    sealed class GameContainerState {
        data object Idle : GameContainerState()
        data object Loading : GameContainerState()
        data class Error(val e: Exception?) : GameContainerState()
        data class Success(val gameContent: GameContent) : GameContainerState()

        companion object {
            fun GameContainerState.extractGameInfo(): TextObjectModel? {
                // Returns null for every state except Success, and when the content has no
                // header.
                return (this as? Success)?.gameContent?.header?.textObjectModel
            }
        }
    }
}
