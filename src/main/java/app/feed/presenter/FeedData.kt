package app.feed.presenter

import network.NetworkState

/**
 * hasFiltersChanged is a var, so it can change without copy().
 */
data class FeedData(
    val feedItems: List<HeadlineItemDto>,
    val currentNetworkState: NetworkState,
    val listFilter: List<Categoria>,
    val totalCount: Int? = null,
    var hasFiltersChanged: Boolean = false,
    val forceFullRefresh: Boolean = false,
)
