package inline.actions

import jalvero.starship.core.network.dataobject.TextDO

/**
 * Opens the feed with this id at url, under title when there is one.
 */
data class OpenFeedAction(
    val url: String,
    val title: TextDO?,
    val feedId: String
) : Action
