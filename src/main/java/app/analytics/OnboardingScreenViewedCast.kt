/*
 * Casts to OnboardingScreenViewed; check OnboardingScreenViewedFilter first to avoid
 * ClassCastException.
 */
package app.analytics

import jalvero.tordeno.base.OnboardingScreenViewed

object OnboardingScreenViewedCast : (Any) -> OnboardingScreenViewed {
    override fun invoke(event: Any) = event as OnboardingScreenViewed
}
