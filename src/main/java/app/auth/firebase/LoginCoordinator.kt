package app.auth.firebase

import android.net.Uri
import events.LoginEvent as AuthEvent
import events.LoginEventBus
import app.auth.links.matchesBridge
import app.zendesk.TokenEncryptor
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import jalvero.starship.core.login.model.UserSession
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable

/**
 * Manages access to the login state and the credential and user data.
 */
class LoginCoordinator(
    private val loginEventEmitter: LoginEventBus,
    private val firebaseRepository: AuthRepository,
    private val facebookService: AuthFlow,
    private val firebaseAuthenticator: FirebaseAuth,
    private val cryptoUseCase: TokenEncryptor,
) {

    private val stateSubject: BehaviorSubject<UserSession> = BehaviorSubject.create()
    val loginStateSubject: Observable<UserSession> = stateSubject
    val loginState: UserSession
        get() = stateSubject.value ?: UserSession.Anonymous
    val eventEmitter: LoginEventBus
        get() = loginEventEmitter

    val loginStateFlow = loginEventEmitter.loginEvents()

    /**
     * The event itself is ignored. Every event re-reads the current Firebase user, so the emitted
     * state follows FirebaseAuth rather than the event payload.
     */
    private fun toLoginState(event: AuthEvent): UserSession {
        return firebaseAuthenticator.currentUser.toUserModel()
    }

    init {
        // Seed the state with the current user before subscribing to login events.
        stateSubject.onNext(firebaseAuthenticator.currentUser.toUserModel())

        loginEventEmitter.reset()
        loginEventEmitter.loginEvents()
            .map { toLoginState(it) }
            .distinctUntilChanged()
            .subscribe { stateSubject.onNext(it) }
    }

    suspend fun loadUser(private: Boolean = false): GetTokenResult? {
        return firebaseRepository.setEnabled(private)
    }

    fun signOut() {
        firebaseRepository.signOut()
        facebookService.start()
        loginEventEmitter.reset()
    }

    /** An account deletion request was sent (ZendeskTicketDialog): the account is signed out here. */
    fun onTicketSubmitted() = signOut()

    suspend fun decryptStoredToken(key: String, private: Boolean = true): String? {
        // Returns null without calling cryptoUseCase when setRememberMe yields null.
        return firebaseRepository.setRememberMe(private)?.let { token -> cryptoUseCase.encryptToken(token, key) }
    }

    /**
     * Returns true if the uri matches the bridge and a user is logged in.
     */
    fun isLoginRedirect(bridge: String, uri: Uri): Boolean {
        // This is false while the state is Anonymous, including when no value has been stored yet.
        return uri.matchesBridge(bridge)
                && loginState != UserSession.Anonymous
    }
}
