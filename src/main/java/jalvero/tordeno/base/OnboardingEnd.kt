/*
 * OnboardingEvent carrying an email string that may be null.
 */
package jalvero.tordeno.base

data class OnboardingEnd(val userEmail: String?) : OnboardingEvent
