/*
 * Holds feed blocks with their view state and filters; only hasFiltersChanged is mutable after
 * construction.
 */
package app.feed.presenter

import app.article.Block
import app.state.ViewState

data class FeedData(
    val feedItems: List<Block>,
    val currentNetworkState: ViewState,
    val listFilter: List<String>,
    val totalCount: Int? = null,
    var hasFiltersChanged: Boolean = false,
    val forceFullRefresh: Boolean = false,
)
