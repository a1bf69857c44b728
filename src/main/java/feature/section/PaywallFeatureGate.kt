/*
 * Answers every gate query with the checker's isTopicsEnabled result, whatever feed type, even
 * null, is passed.
 */
package feature.section

import jalvero.tordeno.base.service.PreferenceServiceImpl
import showcase.FeatureFlagChecker

class PaywallFeatureGate(
  private val featureConfiguration: FeatureFlagChecker
) : SectionFeatureGate {
  override fun isEnabled(feature: PreferenceServiceImpl.PreferenceTypes.FeedType?) =
      featureConfiguration.isTopicsEnabled()
}
