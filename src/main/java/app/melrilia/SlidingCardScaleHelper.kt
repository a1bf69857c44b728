/*
 * Applies a uniform scale to a card list. When the scale moves to exactly 1 or below 1 for the
 * first time, it refreshes the last item if that item is visible and requests a layout. Two flags
 * remember which of those transitions was already announced, so repeated shrunk values cause no
 * extra layouts.
 */
package app.melrilia

import jalvero.tordeno.card.vertical.CardVerticalRecyclerView

internal class SlidingCardScaleHelper {
    private var notifiedShrunk = false
    private var notifiedFullScale = false
    private var lastView: CardVerticalRecyclerView? = null

    fun applyScale(view: CardVerticalRecyclerView, scale: Float) {
        // A different view clears both flags, so its first transition is announced.
        if (lastView != view) {
            notifiedShrunk = false
            notifiedFullScale = false
            lastView = view
        }
        if (view.scaleX == scale) {
            return // Already done
        }

        // A dirty measurement clears both flags, so the next change re-notifies even if it repeats
        // the last transition.
        if (view.measurementDirty) {
            view.measurementDirty = false
            notifiedShrunk = false
            notifiedFullScale = false
        }
        view.scaleX = scale
        view.scaleY = scale

        val adapter = view.adapter
        if (adapter != null) {
            val lastPosition = adapter.itemCount - 1
            if (scale == 1f && !notifiedFullScale) {
                notifiedFullScale = true
                notifiedShrunk = false
                if (view.layoutManager.findLastVisibleItemPosition() == lastPosition) {
                    adapter.notifyItemChanged(lastPosition)
                }
                view.requestLayout()
            } else if (scale < 1f && !notifiedShrunk) {
                notifiedShrunk = true
                notifiedFullScale = false
                if (view.layoutManager.findLastVisibleItemPosition() == lastPosition) {
                    adapter.notifyItemChanged(lastPosition)
                }
                view.requestLayout()
            }
        }
    }
}
