/*
 * Defines where onboarding can lead, with the home screen as the only destination.
 */
package jalvero.tordeno.app.startup.new_onboarding

sealed class OnboardingDestination {
    data object NavigateToHomeScreen : OnboardingDestination()
}
