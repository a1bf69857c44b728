/*
 * Keeps a gesture transition animator pointed at whichever photo settles as the first completely
 * visible item of a horizontal list. When a scroll starts, it records the completely visible
 * position the scroll began from. When scrolling goes idle, it compares the new first completely
 * visible position with that record. For a different position it persists the holder's selection,
 * re-enters the animator for that holder's url and stores the new position, so the two callbacks
 * share snappedPosition.
 */
package fullscreen.photo

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator
import fullscreen.horizontal.PictureViewHolder

internal class CenterSnapScrollListener(
    private val animator: ViewsTransitionAnimator<String>,
    private val animateOnSnap: Boolean
) : RecyclerView.OnScrollListener() {

    /**
     * NO_POSITION until a scroll starts or a snap happens; after that, the last position the
     * animator was entered for.
     */
    private var snappedPosition = NO_POSITION

    private fun snapToFirstVisible(recyclerView: RecyclerView) {
        val manager =
            recyclerView.layoutManager as LinearLayoutManager
        val firstVisible =
            manager.findFirstCompletelyVisibleItemPosition()
        // No completely visible item (for example two pages half on screen) means no snap; the
        // next idle state checks again.
        if (firstVisible == NO_POSITION)
            return

        // Nothing to do when the same item is still snapped
        if (firstVisible == snappedPosition)
            return

        // Hard cast: throws if the position has no bound holder or the holder is another type.
        val viewHolder: PictureViewHolder =
            recyclerView.findViewHolderForAdapterPosition(firstVisible) as PictureViewHolder
        viewHolder.persistSelection()

        // Entered with animation off, so only the animator's target url changes.
        animator.enter(viewHolder.currentUrl, false)

        if (!animateOnSnap)
            // With snap animation disabled, the 'from' side is cleared for this url.
            animator.setFromNone(viewHolder.currentUrl)

        snappedPosition = firstVisible
    }

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            snapToFirstVisible(recyclerView)
        } else {
            // Remember the position the scroll started from
            if (snappedPosition == NO_POSITION) {
                val manager =
                    recyclerView.layoutManager as LinearLayoutManager
                snappedPosition = manager.findFirstCompletelyVisibleItemPosition()
            }
        }
    }
}
