/*
 * Packs the arguments of a new MultipleCardFragment into its bundle under fixed string keys; each
 * call makes a fresh fragment and the class keeps no state.
 */
package tordeno.di

import androidx.core.os.bundleOf
import app.links.LinkOrigin
import jalvero.starship.core.network.dataobject.NavigationHeaderDO
import jalvero.tordeno.base.PostLight
import jalvero.tordeno.base.context.ContextItem
import jalvero.tordeno.card.MultipleCardFragment

/**
 * Builds a standalone stack of cards (a story opened outside the feed) over the stacks already
 * open.
 */
class FeedRepository {

    fun create(
        linkOpenedOrigin: LinkOrigin,
        openMethod: ContextItem.OpenMethod,
        postLights: List<PostLight?>,
        index: Int,
        stackSize: Int,
        navigationHeader: NavigationHeaderDO?
    ): MultipleCardFragment = MultipleCardFragment().apply {
        // Null posts are dropped and the rest stored as an array, while index is stored as given.
        // stackSize becomes the stack index, so with two stacks open the new one gets 2.
        arguments = bundleOf(
            "ARGUMENT_KEY_LINK_OPENED_ORIGIN" to linkOpenedOrigin,
            "ARGUMENT_KEY_OPEN_METHOD" to openMethod,
            "ARGUMENT_KEY_POST_LIGHTS" to postLights.filterNotNull().toTypedArray(),
            "ARGUMENT_KEY_INDEX" to index,
            "ARGUMENT_KEY_STACK_INDEX" to stackSize,
            "ARGUMENT_KEY_HEADER" to navigationHeader
        )
    }
}
