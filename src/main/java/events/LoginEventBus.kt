package events

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Carries the login flow's events from its screens and use cases to whoever listens: the login
 * state, the hosts that close the login screens.
 */
class LoginEventBus {
    private val subject: PublishSubject<LoginEvent> = PublishSubject.create()

    fun events(): Observable<LoginEvent> = subject.hide()

    /**
     * Every event may change who is logged in, so listeners read the current user again on each.
     */
    fun loginEvents(): Observable<LoginEvent> = events()

    fun emitLoginEvent() = subject.onNext(LoginEvent.LoggedIn)

    fun completeLogin() = subject.onNext(LoginEvent.Completed)

    fun onLoginClosed() = subject.onNext(LoginEvent.DismissRequest)

    fun reset() = subject.onNext(LoginEvent.LoggedOut)
}
