/*
 * Holds the game web screen's load state as a StateFlow, and every state carries an ad-visibility
 * flag. The set methods replace the state with a new phase that copies the current flag.
 * setAdVisible changes only the flag. A collector launched in init then copies each new flag value
 * into whatever state is current. Because of this, calls in either order end with both the phase
 * and the flag up to date.
 */
package game.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus

internal class GameWebViewModel(
    private val navigationDirector: AppEventBus,
) : ViewModel() {
    private val mutableState = MutableStateFlow<GameWebViewState>(GameWebViewState.Idle())
    /**
     * The flag is kept apart from mutableState so that it survives phase changes.
     */
    private val adVisible = MutableStateFlow(false)
    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // A StateFlow emits its current value first, so this collector also writes false into
            // the initial Idle state right after launch.
            adVisible.collectLatest { visible ->
                mutableState.update { state ->
                    when (state) {
                        is GameWebViewState.Idle -> state.copy(adVisibility = visible)
                        is GameWebViewState.Loading -> state.copy(adVisibility = visible)
                        is GameWebViewState.Loaded -> state.copy(adVisibility = visible)
                        is GameWebViewState.Failure -> state.copy(adVisibility = visible)
                    }
                }
            }
        }
    }

    fun setLoaded() {
        mutableState.value = GameWebViewState.Loaded(adVisible.value)
    }

    fun setLoading() {
        mutableState.value = GameWebViewState.Loading(adVisible.value)
    }

    fun setFailed() {
        mutableState.value = GameWebViewState.Failure(adVisible.value)
    }

    fun setAdVisible(value: Boolean) {
        adVisible.value = value
    }

    sealed interface GameWebViewState {
        val adVisibility: Boolean

        data class Idle(override val adVisibility: Boolean = false) : GameWebViewState
        data class Loading(override val adVisibility: Boolean) : GameWebViewState
        data class Loaded(override val adVisibility: Boolean) : GameWebViewState
        data class Failure(override val adVisibility: Boolean) : GameWebViewState
    }
}
