/*
 * Answers every gate query with the checker's isBaladoEnabled result, whatever feed type, even
 * null, is passed.
 */
package feature.section

import jalvero.tordeno.base.service.PreferenceServiceImpl
import showcase.FeatureFlagChecker

class ArticleFeatureGate(
  private val featureConfiguration: FeatureFlagChecker
) : SectionFeatureGate {
  override fun isEnabled(feature: PreferenceServiceImpl.PreferenceTypes.FeedType?) =
    featureConfiguration.isBaladoEnabled()
}
