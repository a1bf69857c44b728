package app.login.popup

import javax.inject.Inject
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.OnboardingEnd
import jalvero.tordeno.base.StartLoginActivity
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import qs.a
import signin.ui.EntrySource

class LoginNavigationBinder @Inject constructor(
    navigationDirector: AppEventBus,
    contextProvider: TordenoContextProvider
) {

    init {
        // The lambdas first pick the Login state, then exclude Login and InBackground, and read
        // isLoggedIn. Each result is paired with the source of a StartLoginActivity event, so
        // every emitted login-closed event carries both the flag and where login was requested.
        contextProvider.stateFlow
            .q { state ->
                // On login screen
                state is ApplicationState.Main.Login
            }
            .v { state ->
                // Skip the login screen and the background state
                !(state is ApplicationState.Main.Login) && !(state is ApplicationState.Main.InBackground)
            }
            .z { state ->
                // Read if user is logged in
                state.isLoggedIn
            }
            .a(
                navigationDirector.loginEvents
                    .v { it is StartLoginActivity }
                    .z { it as StartLoginActivity }
                    .z { state ->
                        // Source of the login request
                        state.source
                    }
            )
            .G { (isLoggedIn, source) ->
                navigationDirector.emitLoginClosed(source, isLoggedIn)
            }

        // An onboarding result counts as signed in only when userEmail is non-null. It is reported
        // with the ONBOARDING source.
        navigationDirector.appEvents
            .v { it is OnboardingEnd }
            .z { it as OnboardingEnd }
            .z { onboardingResult ->
                onboardingResult.userEmail != null
            }
            .G { isUserSignedIn ->
                navigationDirector.emitLoginClosed(EntrySource.ONBOARDING, isUserSignedIn)
            }
    }
}
