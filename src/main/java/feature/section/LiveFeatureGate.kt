/*
 * Answers every gate query with the checker's isFeedEnabled result, whatever feed type, even null,
 * is passed.
 */
package feature.section

import jalvero.tordeno.base.service.PreferenceServiceImpl
import showcase.FeatureFlagChecker

class LiveFeatureGate(
  private val featureConfiguration: FeatureFlagChecker
) : SectionFeatureGate {
  override fun isEnabled(feature: PreferenceServiceImpl.PreferenceTypes.FeedType?) =
      featureConfiguration.isFeedEnabled()
}
