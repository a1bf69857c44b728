/*
 * Reports on the app event bus when a login flow has ended, and whether the user is logged in at
 * that point. Two subscriptions start in the constructor. The first pairs the first state after
 * leaving the login screen with the source of the latest StartLoginActivity event. The second
 * turns each OnboardingEnd into a login-closed event with the onboarding source.
 */
package app.login.popup

import javax.inject.Inject
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.OnboardingEnd
import jalvero.tordeno.base.StartLoginActivity
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import io.reactivex.rxjava3.kotlin.withLatestFrom
import signin.ui.EntrySource

class LoginNavigationBinder @Inject constructor(
    navigationDirector: AppEventBus,
    contextProvider: TordenoContextProvider
) {

    init {
        // The key is only whether the state is Login, so a run of non-login states collapses to
        // its first element. For example, Login, A, B yields only A. If that first element is
        // InBackground, the filter drops it and nothing is emitted for that run. withLatestFrom
        // emits nothing until a StartLoginActivity has arrived.
        contextProvider.stateFlow
            .distinctUntilChanged { state ->
                // On login screen
                state is ApplicationState.Main.Login
            }
            .filter { state ->
                // Skip the login screen and the background state
                !(state is ApplicationState.Main.Login) && !(state is ApplicationState.Main.InBackground)
            }
            .map { state ->
                // Read if user is logged in
                state.isLoggedIn
            }
            .withLatestFrom(
                navigationDirector.loginObservable
                    .filter { it is StartLoginActivity }
                    .map { it as StartLoginActivity }
                    .map { state ->
                        // Source of the login request
                        state.source
                    }
            )
            .subscribe { (isLoggedIn, source) ->
                navigationDirector.emitLoginClosed(source, isLoggedIn)
            }

        // A null userEmail counts as not signed in.
        navigationDirector.appObservable
            .filter { it is OnboardingEnd }
            .map { it as OnboardingEnd }
            .map { onboardingResult ->
                onboardingResult.userEmail != null
            }
            .subscribe { isUserSignedIn ->
                navigationDirector.emitLoginClosed(EntrySource.ONBOARDING, isUserSignedIn)
            }
    }
}
