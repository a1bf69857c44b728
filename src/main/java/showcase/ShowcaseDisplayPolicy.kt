/*
 * Decides whether onboarding is displayed. A forcing preference always wins; otherwise
 * DisplayPolicy forces skip or display, and NONE shows onboarding only if it was never displayed.
 */
package showcase

import jalvero.tordeno.base.core.service.AppConfiguration
import jalvero.tordeno.base.core.service.DisplayPolicy
import jalvero.tordeno.base.service.PreferenceService

class ShowcaseDisplayPolicy(
    private val preferenceService: PreferenceService,
    private val developerPropertiesService: AppConfiguration
) {
    fun shouldDisplay(): Boolean {
        if (preferenceService.isForcingOnboardingDisplay) return true
        return when (developerPropertiesService.displayPolicy) {
            DisplayPolicy.NONE -> !preferenceService.hasOnboardingBeenDisplayed()
            DisplayPolicy.FORCE_SKIP -> false
            DisplayPolicy.FORCE_DISPLAY -> true
        }
    }
}
