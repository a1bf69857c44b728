/*
 * Turns Kindable entries into their kind strings and keeps those whose gate allows the feed type,
 * dropping repeats. A kind with no gate entry counts as allowed.
 */
package jalvero.tordeno.base.core.service

import jalvero.tordeno.base.service.PreferenceServiceImpl.PreferenceTypes.FeedType
import feature.section.SectionFeatureGate

fun <T : Kindable> Sequence<T>.filterByFeedType(
    filters: Map<String, SectionFeatureGate>, feedType: FeedType?,
): Sequence<String> {
    return map({ it.kind
    }).filter { kind ->
        kind.isKindAllowed(filters, feedType)
    }.distinct()
}

private fun String.isKindAllowed(
    map: Map<String, SectionFeatureGate>, feedType: FeedType?,
): Boolean {
    return map[this]?.isEnabled(feedType) ?: true
}
