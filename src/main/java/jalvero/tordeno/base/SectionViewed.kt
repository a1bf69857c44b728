/*
 * GlobalEvent recording a section ID together with the ScreenOrigin enum from
 * OpenContextualFeedAction.
 */
package jalvero.tordeno.base

data class SectionViewed(val sectionId: String, val screenOrigin: OpenContextualFeedAction.ScreenOrigin) : GlobalEvent
