package tordeno.di

import androidx.core.os.bundleOf
import jalvero.tordeno.base.PostLight
import jalvero.tordeno.card.CardContainerFragment

/**
 * Builds the card list opened from the feed, at the clicked position.
 */
class CardContainerFragmentFactory {

    fun create(index: Int, posts: List<PostLight>): CardContainerFragment =
        CardContainerFragment().apply {
            arguments = bundleOf(
                "BUNDLE_POSITION" to index,
                "BUNDLE_ITEMS" to ArrayList(posts)
            )
        }
}
