/*
 * Keeps at most one bound placeholder card active at a time inside a RecyclerView whose adapter is
 * a CardVerticalModuleAdapter. attach subscribes to the adapter's bound-holder and recycled-holder
 * streams. A bound PlaceholderViewHolder gets its card recorded by adapter position and a
 * subscription to that card's activations. Each activation deactivates every other recorded card.
 * Recycling a holder disposes and clears that position's entries, and dispose ends all
 * subscriptions.
 */
package app.card.horizontal

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.functions.Consumer
import app.cardplaceholder.PlaceholderViewHolder
import rx.load
import app.player.BaseVideoPresenter
import app.module.ModuleViewHolder
import card.scroll.CardModuleAdapter as CardVerticalModuleAdapter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class CardSubscriptions {

    private var recyclerView: RecyclerView? = null

    /**
     * Keyed by bindingAdapterPosition. A recycled position keeps its key with a null value instead
     * of being removed.
     */
    private val subscriptionsByPosition = HashMap<Int, CompositeDisposable?>()
    /**
     * Uses the same keys as subscriptionsByPosition. disposeOtherModels reads it, and entries left
     * null are skipped by its safe call.
     */
    private val modelsByPosition = HashMap<Int, BaseVideoPresenter?>()

    private fun onModelEmitted(model: BaseVideoPresenter) {
        disposeOtherModels(model)
    }

    private val modelListener = Consumer<BaseVideoPresenter> { onModelEmitted(it) }

    private fun onViewHolderBound(holder: ModuleViewHolder) {
        if (holder is PlaceholderViewHolder) {
            // Any earlier subscription at this position is disposed first, so a rebind does not
            // leave the previous card's activations live. A null card stores null.
            subscriptionsByPosition[holder.bindingAdapterPosition]?.dispose()
            subscriptionsByPosition[holder.bindingAdapterPosition] =
                holder.card?.let { CompositeDisposable(it.getActivations().subscribe(modelListener)) }

            modelsByPosition[holder.bindingAdapterPosition] = holder.card
        }
    }

    private val bindListener = Consumer<ModuleViewHolder> { onViewHolderBound(it) }

    private fun onViewHolderRecycled(holder: ModuleViewHolder) {
        if (holder is PlaceholderViewHolder) {
            // A recycled holder can report NO_POSITION, so the position is found by matching
            // holder.card among the recorded models. If neither lookup finds it, nothing changes.
            // For example, a holder that showed position 3 and now reports NO_POSITION is found
            // through key 3 holding its card.
            val pos = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                ?: modelsByPosition.entries.firstOrNull { it.value != null && it.value == holder.card }?.key
                ?: return
            subscriptionsByPosition[pos]?.dispose()
            subscriptionsByPosition[pos] = null
            modelsByPosition[pos] = null
        }
    }

    private val unbindListener = Consumer<ModuleViewHolder> { onViewHolderRecycled(it) }

    private val compositeDisposable = CompositeDisposable()

    // Deactivates every bound model except the one that emitted
    private fun disposeOtherModels(model: BaseVideoPresenter) {
        // The emitting model is recorded too, so the != check is what keeps it active.
        modelsByPosition.values.forEach {
            if (it != model) {
                it?.deactivate()
            }
        }
    }

    fun attach(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // The cast throws if the adapter is missing or of another type, so set the adapter before
        // calling attach.
        val adapter = recyclerView.adapter as CardVerticalModuleAdapter
        val subscription = adapter.boundHolders.subscribe(bindListener)
        compositeDisposable.load(subscription)

        val recycleSubscription = adapter.recycledHolders.subscribe(unbindListener)
        compositeDisposable.load(recycleSubscription)
    }

    fun dispose() {
        compositeDisposable.dispose()
        subscriptionsByPosition.values.forEach { it?.dispose() }
        subscriptionsByPosition.clear()
        modelsByPosition.clear()
    }
}
