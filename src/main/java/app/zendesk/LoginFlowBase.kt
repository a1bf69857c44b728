package app.zendesk

import rx.bridge.SubscribeBridge
import app.support.LoginCore
import jalvero.starship.core.login.model.UserDO
import jalvero.starship.core.login.model.UserSession

/**
 * A base class for the login flow.
 *
 * @constructor Creates a new instance of [LoginFlowBase].
 * @param disposer The [SubscribeBridge] object.
 */
abstract class LoginFlowBase(
    private val disposer: SubscribeBridge,
) : SubscribeBridge by disposer {
    /**
     * A class for the login flow callbacks.
     *
     * @property callbackStartLoginFlow The callback to start the login flow.
     * @property callbackError The callback to handle an error.
     * @property callbackLoginSuccess The callback to handle a successful login.
     */
    class LoginFlowCallbacks(
        builder: LoginFlowCallbacks.() -> Unit,
    ) {
        /**
         * Both lateinit callbacks must be set by the builder. start() calls them, and an unset one
         * throws UninitializedPropertyAccessException. An existing session needs only
         * callbackLoginSuccess.
         */
        lateinit var callbackStartLoginFlow: () -> Unit
        var callbackError: (() -> Unit)? = null
            private set
        lateinit var callbackLoginSuccess: (Boolean) -> Unit

        init {
            // Runs the builder during construction, so the callbacks are set before start() reads
            // them.
            builder(this)
        }

        /**
         * Sets the callback to handle a successful login.
         */
        fun onLoginSuccess(callback: (Boolean) -> Unit) {
            callbackLoginSuccess = callback
        }

        /**
         * Sets the callback to start the login flow.
         */
        fun onStartLoginFlow(callback: () -> Unit) {
            callbackStartLoginFlow = callback
        }

        /**
         * Sets the callback to handle an error.
         */
        fun onError(callback: () -> Unit) {
            callbackError = callback
        }
    }

    /**
     * Starts the login flow with a builder.
     *
     * @param builder The builder.
     */
    fun start(builder: LoginFlowCallbacks.() -> Unit) {
        val callbacks = LoginFlowCallbacks(builder)
        // A session that is neither UserDO nor Anonymous matches no branch, so no callback fires.
        when (val userSession = LoginCore.injectionLibrary.loginState) {
            is UserDO -> {
                // true means already logged in; the observed login path always passes false.
                callbacks.callbackLoginSuccess.invoke(true)
            }

            UserSession.Anonymous -> {
                callbacks.callbackStartLoginFlow.invoke()
                observeUserState(
                    { _ -> callbacks.callbackLoginSuccess.invoke(false) },
                    callbacks.callbackError,
                )
            }
        }
    }

    /**
     * Observes the user state.
     *
     * @param loginSuccess The callback to handle a successful login.
     * @param onError The callback to handle an error.
     */
    private fun observeUserState(
        loginSuccess: (Boolean) -> Unit,
        onError: (() -> Unit)?,
    ) {
        // Only the first emitted state is handled. If the stream completes without emitting,
        // UserSession.Anonymous is used and ends in onError.
        LoginCore.injectionLibrary
            .loginStateSubject
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .first(UserSession.Anonymous)
            .subscribeSingle { userState ->
                handleUserState(loginSuccess, onError, userState)
            }
    }

    /**
     * Handles the user state.
     *
     * @param loginSuccess The callback to handle a successful login.
     * @param onError The callback to handle an error.
     * @param userState The user state.
     */
    private fun handleUserState(
        loginSuccess: (Boolean) -> Unit,
        onError: (() -> Unit)?,
        userState: UserSession,
    ) {
        // Success needs a Loaded state and a non-anonymous session together; anything else goes to
        // onError if one was given.
        if (userState is UserDO &&
            LoginCore.injectionLibrary.loginState != UserSession.Anonymous
        ) {
            loginSuccess.invoke(false)
        } else {
            onError?.invoke()
        }
    }

    override fun dispose() {
        disposer.dispose()
    }
}
