/*
 * Pauses or resumes the cards of every placeholder holder in a card list on request, without
 * listening to scroll events. setCardRecyclerView must be called first, because both actions read
 * the lateinit list.
 */
package card.scroll

import app.cardplaceholder.PlaceholderViewHolder
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.card.vertical.CardVerticalRecyclerView
import ui.systembars.ItemTransitionMath
import views.viewHolders

class CardVisibilityController(private val preferenceService: PreferenceServiceImpl) {

    private lateinit var cardVerticalRecyclerView: CardVerticalRecyclerView

    fun setCardRecyclerView(cardVerticalRecyclerView: CardVerticalRecyclerView) {
        this.cardVerticalRecyclerView = cardVerticalRecyclerView
    }

    fun pauseAll() {
        cardVerticalRecyclerView.viewHolders()
            .filterIsInstance<PlaceholderViewHolder>()
            .forEach { it.card?.onHostPaused() }
    }

    fun playVisible() {
        // Only resumes cards; cards at or below RATIO_TO_PLAY visible are left as they are, and
        // nothing happens while autoplay is off.
        if (preferenceService.videoAutoPlayEnabledValue) {
            cardVerticalRecyclerView.viewHolders()
                .filterIsInstance<PlaceholderViewHolder>()
                .forEach {
                    val ratio = ItemTransitionMath.getVisibleFraction(cardVerticalRecyclerView, it)
                    if (ratio > RATIO_TO_PLAY) {
                        it.card?.onResumeRequested()
                    }
                }
        }
    }

    companion object {
        private const val RATIO_TO_PLAY = 0.6f
    }

}
