/*
 * A feed event that records the filters' source and the donation flag.
 */
package jalvero.tordeno.base

import filters.FiltersSource

data class FiltersOpened(
    val source: FiltersSource,
    val isDonationActivated: Boolean,
) : FeedEvent
