/*
 * Maps onboarding events to Onboarding states built on the current state. A begin event only
 * carries the previous state over, while an end event also sets the needs-onboarding provider to
 * false. Any other OnboardingEvent gives null.
 */
package app.navigation

import jalvero.tordeno.base.OnboardingBegin
import jalvero.tordeno.base.OnboardingEnd
import jalvero.tordeno.base.OnboardingEvent
import jalvero.tordeno.base.context.ApplicationState

internal class OnboardingStateFactory {

    fun toOnboardingState(currentAppState: ApplicationState,
        navigationEvent: OnboardingEvent
    ): ApplicationState.Onboarding? {
        return when (navigationEvent) {
            is OnboardingBegin ->  ApplicationState.Onboarding { onboardingBegin(currentAppState) }
            is OnboardingEnd -> ApplicationState.Onboarding { onboardingEnd(currentAppState) }
            else -> null
        }
    }

    private fun ApplicationState.StateBuilder.onboardingBegin(currentAppState: ApplicationState) {
        applyPreviousState { currentAppState }
    }

    private fun ApplicationState.StateBuilder.onboardingEnd(currentAppState: ApplicationState) {
        applyPreviousState { currentAppState }
        setNeedsOnboardingProvider { false }
    }

}
