package jalvero.tordeno.base.context

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import jalvero.starship.core.login.model.UserSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the current [ApplicationState] and hands every new one to Rx subscribers ([stateFlow]) and
 * to coroutines ([scopeJob]). Both start with the current state.
 */
class TordenoContextProvider(initialState: ApplicationState) {

    private val states = BehaviorSubject.createDefault(initialState)

    private val mutableScopeJob = MutableStateFlow(initialState)

    private var loginSubscription: Disposable? = null

    val state: ApplicationState
        get() = mutableScopeJob.value

    val stateFlow: Observable<ApplicationState> = states.hide()

    /**
     * Equal states in a row are delivered once.
     */
    val scopeJob: StateFlow<ApplicationState> = mutableScopeJob.asStateFlow()

    /**
     * Feed type of the current context; null while the app is not in a Main state.
     */
    val layoutState
        get() = (state as? ApplicationState.Main)?.context?.type

    val layoutSize
        get() = layoutState

    /**
     * The item on top of the card stack, if a card is open.
     */
    val cardItem: ContextItem?
        get() = (state as? ApplicationState.Main)?.peekTop()

    /**
     * The system's interface style as last given to [setThemeMode]: "light", "dark" or
     * "unspecified".
     */
    var source: String = "unspecified"
        private set

    fun hasCard(): Boolean = cardItem != null

    /**
     * Filter of the current feed; null outside a Main state or when the feed has none ("-1").
     */
    fun getFeedFilterId(): String? =
        (state as? ApplicationState.Main)?.context?.filter?.takeIf { it != "-1" }

    fun setThemeMode(mode: String) {
        source = mode
    }

    @Volatile
    private var transitioning = false

    /** Whether a new state is being handed to its subscribers right now. */
    fun isTransitioning(): Boolean = transitioning

    @Synchronized
    fun replaceState(newState: ApplicationState) {
        transitioning = true
        try {
            mutableScopeJob.value = newState
            states.onNext(newState)
        } finally {
            transitioning = false
        }
    }

    /**
     * Every user session from [loginState] goes into the current state, whatever its kind. A
     * later call replaces the earlier source.
     */
    fun bindLoginState(loginState: Observable<UserSession>) {
        loginSubscription?.dispose()
        loginSubscription = loginState.subscribe { user ->
            synchronized(this) {
                replaceState(ApplicationState.update(state) { it.setUser(user) })
            }
        }
    }
}
