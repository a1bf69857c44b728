/*
 * Starts and pauses autoplaying video cards in the card list by how much of each card is on
 * screen. Each newly attached placeholder holder is paused at once. When scrolling settles, every
 * placeholder holder is resumed if more than RATIO_TO_PLAY of it is visible, and paused otherwise.
 * While scrolling, the visible fraction is pushed to cards that are not paused. Adapter
 * subscription and scroll-state handling in the base tracker only run while the autoplay
 * preference is on, and the preference is read at each call.
 */
package card.scroll

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cardplaceholder.PlaceholderViewHolder
import app.module.ModuleViewHolder
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.card.vertical.CardVerticalRecyclerView
import ui.systembars.ItemTransitionMath
import videocard.VideoCardItem
import views.viewHolders
import java.util.WeakHashMap

class AutoplayScrollController(private val preferenceService: PreferenceServiceImpl): CardVisibilityTracker(REFRESH_PERIOD) {

    /**
     * A holder that has just attached starts paused, so it only plays once a later visibility
     * check finds it far enough on screen.
     */
    private val scrollListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewDetachedFromWindow(view: View) = Unit
        override fun onChildViewAttachedToWindow(view: View) {
            val viewHolder = recyclerView.getChildViewHolder(view)
            if (viewHolder is PlaceholderViewHolder) {
                viewHolder.card?.onHostPaused()
            }
        }
    }

    override fun attachTo(cardVerticalRecyclerView: CardVerticalRecyclerView) {
        super.attachTo(cardVerticalRecyclerView)
        cardVerticalRecyclerView.addOnChildAttachStateChangeListener(scrollListener)
    }

    override fun onScrollIdle() {
        // Skipped when the list is off the window, so a detached list does not resume its cards.
        if (recyclerView.isAttachedToWindow) {
            applyToAll()
        }
    }

    override fun onHolderVisible(moduleViewHolderBase: ModuleViewHolder) {
        applyVisibility(moduleViewHolderBase as PlaceholderViewHolder)
    }

    override fun isHolderTracked(moduleViewHolderBase: ModuleViewHolder): Boolean =
        moduleViewHolderBase is VideoCardItem

    override fun subscribeToAdapter() {
        if (preferenceService.videoAutoPlayEnabledValue) {
            super.subscribeToAdapter()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Base scroll-state handling is skipped entirely while autoplay is off.
        if (preferenceService.videoAutoPlayEnabledValue) {
            super.onScrollStateChanged(recyclerView, newState)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The base onScrolled is not called, and a call with no movement (dx and dy both 0) sends
        // no update.
        if (dx != 0 || dy != 0) {
            updateRatios()
        }
    }

    /**
     * Holds the last fraction sent to each card; weak keys let cards be collected without removing
     * their entries here.
     */
    private val lastRatios = WeakHashMap<Any?, Float>()

    private fun updateRatios() {
        // A null card or a paused card is left out, since isPaused == false only holds for a
        // present card that is playing.
        val visibleCardItems = recyclerView.viewHolders()
            .filterIsInstance<PlaceholderViewHolder>()
            .filter { it.card?.isPaused == false }

        visibleCardItems.forEach {
            val ratio = ItemTransitionMath.getVisibleFraction(recyclerView, it)
            // update only if something changed
            if (lastRatios[it.card] == ratio) {
                return@forEach
            }
            lastRatios[it.card] = ratio

            it.card?.setRatio(ratio)
        }
    }

    private fun applyToAll() {
        recyclerView.viewHolders()
            .filterIsInstance<PlaceholderViewHolder>()
            .forEach { applyVisibility(it) }
    }

    private fun applyVisibility(holder: PlaceholderViewHolder) {
        val ratio = ItemTransitionMath.getVisibleFraction(recyclerView, holder)
        // The comparison is strict: a card exactly 0.6 visible is paused, and one 0.61 visible is
        // resumed.
        if (ratio > RATIO_TO_PLAY) {
            holder.card?.onResumeRequested()
        } else {
            holder.card?.onHostPaused()
        }
    }

    companion object {
        private const val REFRESH_PERIOD = 500L
        private const val RATIO_TO_PLAY = 0.6f
    }
}
