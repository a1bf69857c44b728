package jalvero.tordeno.base

/**
 * Sent when an onboarding screen is shown; data is the screen's name.
 */
data class OnboardingScreenViewed(val data: String) : OnboardingEvent
