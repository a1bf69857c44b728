/*
 * Routes a gate query by feed type to a different checker flag, with fixed answers for the
 * remaining types.
 */
package feature.section

import jalvero.tordeno.base.service.PreferenceServiceImpl
import showcase.FeatureFlagChecker

class SectionFeatureRouter(
    private val featureConfiguration: FeatureFlagChecker,
) : SectionFeatureGate {
  override fun isEnabled(feature: PreferenceServiceImpl.PreferenceTypes.FeedType?) =
      when (feature) {
        PreferenceServiceImpl.PreferenceTypes.FeedType.SHOWCASE ->
            featureConfiguration.isSearchEnabled()
        // GAMES needs no flag; null and every unlisted type fall to the else branch and count as
        // disabled.
        PreferenceServiceImpl.PreferenceTypes.FeedType.GAMES -> true
        PreferenceServiceImpl.PreferenceTypes.FeedType.NEWS -> featureConfiguration.isLiveEnabled()
        else -> false
      }
}
