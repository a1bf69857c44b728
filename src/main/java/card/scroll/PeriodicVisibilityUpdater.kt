/*
 * Feeds each autoplayable playable holder a scale ratio derived from its position relative to the
 * list. Ratios are applied once on attach and whenever a tracked holder becomes visible. While the
 * list is dragging or settling, a coroutine on the main thread reapplies them every 30 ms until
 * scrolling turns idle or the updater is detached. refreshJob holds that loop, so at most one runs
 * at a time.
 */
package card.scroll

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.module.PlayableModuleViewHolder
import app.module.ModuleViewHolder
import jalvero.tordeno.card.vertical.CardVerticalRecyclerView
import ui.systembars.ItemTransitionMath
import views.viewHolders
import kotlin.coroutines.CoroutineContext

class PeriodicVisibilityUpdater : CardVisibilityTracker(REFRESH_PERIOD), CoroutineScope {

    private var refreshJob: Job? = null

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main

    /**
     * Idle handling happens in onScrollStateChanged instead, which cancels the refresh loop.
     */
    override fun onScrollIdle() {
        // Do nothing
    }

    override fun attachTo(cardVerticalRecyclerView: CardVerticalRecyclerView) {
        super.attachTo(cardVerticalRecyclerView)
        // Sets ratios for holders already on screen, before any scroll happens.
        applyRatiosToAll()
    }

    private fun applyRatiosToAll() {
        // All ratios are computed into a map first, then applied in a second pass.
        val ratios = recyclerView.viewHolders()
                .filterIsInstance<PlayableModuleViewHolder>()
                .filter(::isHolderTracked)
                .associateWith(::computeRatio)

        ratios.forEach { (holder, ratio) -> applyRatio(holder, ratio) }
    }

    override fun onHolderVisible(moduleViewHolderBase: ModuleViewHolder) {
        if (isHolderTracked(moduleViewHolderBase)) {
            // Smart cast. isHolderTracked already guarantees a PlayableModuleViewHolder.
            moduleViewHolderBase as PlayableModuleViewHolder
            applyRatio(moduleViewHolderBase, computeRatio(moduleViewHolderBase))
        }
    }

    override fun isHolderTracked(moduleViewHolderBase: ModuleViewHolder): Boolean =
        moduleViewHolderBase is PlayableModuleViewHolder && moduleViewHolderBase.isAutoPlayable

    override fun detachFromRecyclerView() {
        super.detachFromRecyclerView()
        refreshJob?.cancel()
        refreshJob = null
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            refreshJob?.cancel()
            refreshJob = null
        } else if (refreshJob == null) {
            refreshJob = launch {
                while (isActive) {
                    applyRatiosToAll()
                    delay(30L)
                }
            }
        }
    }

    private fun computeRatio(holder: PlayableModuleViewHolder): Float =
        with(ItemTransitionMath) {
            // Takes the holder's position relative to the list and turns it into a scale percent
            // with ItemTransitionMath.
            getRelativePosition(recyclerView, holder).toScalePercent()
        }

    private fun applyRatio(holder: PlayableModuleViewHolder, ratio: Float) {
        holder.setRatio(ratio)
    }

    companion object {
        private const val REFRESH_PERIOD = 500L
        const val BATCH_SIZE = 8
    }
}
