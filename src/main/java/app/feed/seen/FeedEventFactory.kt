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
        val layout = getLayoutType()
        return FeedItemSeenData(getUid(), feedType, getContentId(), layout?.getKind(), rank)
    }

    /**
     * Returns null for unbound holders, ads not yet laid out and any other holder type, so no
     * event is built for them. Indicator and showcase events use fixed ids.
     */
    fun createEvent(holder: FeedItemViewHolder): FeedItemSeenData? = when (holder) {
        is AdPostViewHolder -> holder.getCurrentAd()
            ?.takeIf { holder.isLaidOut }
            ?.buildBlockEvent()
        is EndNewPostsViewHolder -> holder.getCurrentItem()
            ?.let { FeedItemSeenData("_indicator", feedType, it.getContentId(), "new_content_delimiter") }
        is MelroTecViewHolder -> holder.getBoundItem()
            ?.let { FeedItemSeenData("_promote", feedType, it.getContentId(), "promote_showcase") }
        else -> null
    }
}
