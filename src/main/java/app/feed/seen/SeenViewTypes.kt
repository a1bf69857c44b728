/*
 * Holds the view holder classes that the post seen tracker passes to its base tracker as supported
 * holders.
 */
package app.feed.seen

import feed.endnewposts.EndNewPostsViewHolder
import feed.viewholder.AdPostViewHolder
import feed.viewholder.FeedGroupTitleViewHolder
import feed.viewholder.GamePostViewHolder
import feed.viewholder.BlockHeaderViewHolder
import feed.viewholder.WebPostViewHolder
import melrotec.MelroTecViewHolder

object SeenViewTypes {
    /**
     * This set lives in an object, so it is built once on first access and shared by every
     * tracker.
     */
    val seenViewTypes = setOf(
        AdPostViewHolder::class,
        EndNewPostsViewHolder::class,
        GamePostViewHolder::class,
        AdPostViewHolder::class,
        MelroTecViewHolder::class,
        BlockHeaderViewHolder::class,
        FeedGroupTitleViewHolder::class,
        WebPostViewHolder::class
    )
}
