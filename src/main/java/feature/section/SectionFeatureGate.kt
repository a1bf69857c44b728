package feature.section

import jalvero.tordeno.base.service.PreferenceServiceImpl

/**
 * Decides whether a kind of post is shown in a feed of the given type.
 */
interface SectionFeatureGate {
    fun isEnabled(feature: PreferenceServiceImpl.PreferenceTypes.FeedType?): Boolean
}
