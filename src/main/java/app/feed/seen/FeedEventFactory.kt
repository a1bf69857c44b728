/*
 * Builds a seen-analytics record from a feed view holder, tagged with the screen section passed at
 * construction. An ad holder reports its current ad only once it is laid out. End-of-new-posts and
 * promote holders report fixed identifiers. Any other holder yields null.
 */
package app.feed.seen

import app.analytics2.FeedItemSeenData
import app.analytics2.ScreenSection
import app.article.ContentBlock
import feed.endnewposts.EndNewPostsViewHolder
import feed.viewholder.AdPostViewHolder
import feed.viewholder.FeedItemViewHolder
import melrotec.MelroTecViewHolder

class FeedEventFactory(private val feedType: ScreenSection) {

    private fun ContentBlock.buildBlockEvent(): FeedItemSeenData {
        val layout = layoutType
        return FeedItemSeenData(uid, feedType, blockName, layout?.kind, rank)
    }

    /**
     * Returns null when the holder has no bound item or, for an ad holder, is not yet laid out.
     */
    fun createEvent(holder: FeedItemViewHolder): FeedItemSeenData? = when (holder) {
        is AdPostViewHolder -> holder.getCurrentAd()
            ?.takeIf { holder.isLaidOut }
            ?.buildBlockEvent()
        is EndNewPostsViewHolder -> holder.currentItem
            ?.let { FeedItemSeenData("_indicator", feedType, it.blockName, "new_content_delimiter") }
        is MelroTecViewHolder -> holder.boundItem
            ?.let { FeedItemSeenData("_promote", feedType, it.blockName, "promote_showcase") }
        else -> null
    }
}
