/*
 * Defers add animations: animateAdd only queues the holder, and the queue is passed to
 * DefaultItemAnimator and run when a move or change animation finishes. Ending one holder's
 * animation drops it from the queue, and ending all animations clears it.
 */
package card.scroll

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import logging.Logger

/**
 * Queues add animations and starts them together with the next [onMoveFinished] call or after the next [onChangeFinished] call.
 */
open class QueuedItemAnimator: DefaultItemAnimator() {

    private val pendingAnimations = mutableListOf<RecyclerView.ViewHolder>()

    private fun flushPending() {
        if (pendingAnimations.size > 0) {
            // Copied and cleared before replaying because DefaultItemAnimator.animateAdd ends any
            // running animation on the holder. That calls endAnimation here, which would remove
            // from pendingAnimations while it is being iterated.
            val pendingAnimationsCopy = mutableListOf<RecyclerView.ViewHolder>().apply {
                addAll(pendingAnimations)
            }
            pendingAnimations.clear()

            for (pendingItem in pendingAnimationsCopy) {
                super.animateAdd(pendingItem)
                AnimationTrace.mark()
            }
            super.runPendingAnimations()
        }
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        pendingAnimations.add(holder)
        AnimationTrace.mark()
        // Returning false tells RecyclerView that no runPendingAnimations call is needed for this
        // add.
        return false
    }

    override fun onMoveFinished(holder: RecyclerView.ViewHolder?) {
        flushPending()
        super.onMoveFinished(holder)
    }

    override fun onChangeFinished(holder: RecyclerView.ViewHolder?, oldItem: Boolean) {
        super.onChangeFinished(holder, oldItem)
        // start the queued add animations
        flushPending()
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        pendingAnimations.remove(item)

        try {
            super.endAnimation(item)
        } catch (t: Throwable) {
            Logger.error(t, "endAnimation failed")
        }
    }

    override fun endAnimations() {
        pendingAnimations.clear()
        super.endAnimations()
    }
}
