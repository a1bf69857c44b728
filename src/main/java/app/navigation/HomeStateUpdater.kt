package app.navigation

import app.analytics2.Event
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.AppStateChangedEvent
import jalvero.tordeno.base.FeedSelectedEvent
import jalvero.tordeno.base.ProfileActivityStarted
import jalvero.tordeno.base.StartLoginActivity
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider

/**
 * Puts the home screen's feed selections into the app's state: each tab or feed selected on the bus
 * makes the current state a home state showing that feed ([HomeStateFactory]). This is how the app
 * leaves its booting state once the home screen shows its first feed. The bus's card events (a card
 * shown, scrolled, engaged or closed) change the home state's card stack through [CardStateReducer], and each change goes
 * back on the bus with its event ([AppStateChangedEvent]), from which the analytics' focus handlers time a card's view.
 * A login screen asked for and the profile started make it a login and a profile state: the login's end, the state
 * that follows a login state, is what LoginNavigationBinder reports as LoginFinished.
 */
class HomeStateUpdater(
    private val navigationDirector: AppEventBus,
    private val contextProvider: TordenoContextProvider,
) {
    private val homeStateFactory = HomeStateFactory()
    private val cardStateReducer = CardStateReducer()

    fun start(): Disposable = CompositeDisposable(
        navigationDirector.appObservable
            .ofType(FeedSelectedEvent::class.java)
            .subscribe { event -> replaceWith { state -> homeStateFactory.toHomeState(state, event) } },
        navigationDirector.cardObservable
            .ofType(Event::class.java)
            .subscribe { event ->
                synchronized(contextProvider) {
                    cardStateReducer.reduce(contextProvider.state, event)?.let {
                        contextProvider.replaceState(it)
                        navigationDirector.emitAppStateChanged(AppStateChangedEvent(event, it))
                    }
                }
            },
        navigationDirector.loginObservable
            .ofType(StartLoginActivity::class.java)
            .subscribe { replaceWith { state -> ApplicationState.Main.Login { applyPreviousState { state } } } },
        navigationDirector.appObservable
            .filter { it == ProfileActivityStarted }
            .subscribe { replaceWith { state -> ApplicationState.Main.Profile { applyPreviousState { state } } } },
    )

    private fun replaceWith(next: (ApplicationState) -> ApplicationState) = synchronized(contextProvider) {
        contextProvider.replaceState(next(contextProvider.state))
    }
}
