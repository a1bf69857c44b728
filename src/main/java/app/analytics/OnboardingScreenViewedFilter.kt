/*
 * True for OnboardingScreenViewed and its subtypes, false for every other event.
 */
package app.analytics

import jalvero.tordeno.base.OnboardingScreenViewed

object OnboardingScreenViewedFilter : (Any) -> Boolean {
    override fun invoke(event: Any) = event is OnboardingScreenViewed
}
