/*
 * Holds the dependencies shared by every post card and builds a PostCardViewHolder for each
 * binding. The item index it receives becomes the holder's cardIndex, which travels with that
 * card's vertical-scroll events.
 */
package app.post.card

import app.ui.binding.VerticalCardBinding
import card.scroll.CardScaleController
import card.scroll.CardVerticalAdapterFactory
import androidx.fragment.app.Fragment
import navigationheader.NavigationHeaderModelAssembler
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.service.PreferenceServiceImpl

class PostCardViewHolderFactory(
    private val fragment: Fragment,
    private val preferenceService: PreferenceServiceImpl,
    private val navigationDirector: AppEventBus,
    private val cardScaleController: CardScaleController,
    private val cardVerticalAdapterFactory: CardVerticalAdapterFactory,
    private val navigationHeaderModelAssembler: NavigationHeaderModelAssembler
) {

    /**
     * Every call returns a new holder, and all holders from one factory share the same bus,
     * preference service, scale controller, adapter factory and assembler.
     */
    fun createViewHolder(binding: VerticalCardBinding, itemIndex: Int): PostCardViewHolder {
        return PostCardViewHolder(
            fragment = fragment,
            binding = binding,
            preferenceService = preferenceService,
            navigationDirector = navigationDirector,
            cardScaleController = cardScaleController,
            cardVerticalAdapterFactory = cardVerticalAdapterFactory,
            cardIndex = itemIndex,
            navigationHeaderModelAssembler = navigationHeaderModelAssembler
        )
    }
}
