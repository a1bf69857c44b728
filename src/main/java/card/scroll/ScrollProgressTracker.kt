/*
 * Reports how far the user has read through the card list as a percentage that only rises. The
 * first report waits for the root view to lay out with a fully visible item. Later reports come
 * when scrolling goes idle or a holder becomes visible with more than one item on screen. Each
 * report takes the lowest holder whose top is above the list's bottom and adds its visible
 * fraction to its adapter position. Reporting only happens when the adapter has no modules or none
 * of them is a PostSpacerModule.
 */
package card.scroll

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cardplaceholder.CardPlaceholderViewHolder
import app.module.ModuleViewHolder
import card.scroll.CardModuleAdapter as CardVerticalModuleAdapter
import app.post.PostSpacerModule
import io.reactivex.rxjava3.subjects.PublishSubject
import ui.systembars.ItemTransitionMath
import androidx.core.view.doOnLayout
import views.viewHolders
import io.reactivex.rxjava3.core.Observable
import kotlin.math.roundToInt

/**
 * A scroll listener that uses [reportVisibleItem] to report the scroll progress as a percentage.
 */
class ScrollProgressTracker(private val root: View) : CardVisibilityTracker(REFRESH_PERIOD) {

    /**
     * Placeholder holders are matched by exact class, so subclasses are not excluded.
     */
    private val excludedTypes = listOf(CardPlaceholderViewHolder::class)
    private val progressSubject: PublishSubject<Int> = PublishSubject.create()
    private var lastPercent = 0

    /**
     * Emits the progress percentage each time it increases.
     */
    val progress: Observable<Int> = progressSubject

    init {
        root.doOnLayout { reportWhenLaidOut() }
    }

    private fun updateProgress(position: Int, offset: Float, itemCount: Int) {
        // Example: position 4, visible fraction 0.5 and 10 items give 4.5 * 100 / 10 = 45.
        val percent = ((position + offset) * 100 / itemCount).roundToInt()

        // Only increases are emitted, so scrolling back emits nothing and a 0 percent is never
        // sent.
        if (percent > lastPercent) {
            lastPercent = percent
            progressSubject.onNext(percent)
        }
    }

    private fun reportVisibleItem() {
        if (hasNoTrackableItems()) {
            // Searched from the end of the child list, so the last holder whose top lies above the
            // list's bottom is chosen.
            val viewHolders = recyclerView.viewHolders()
                .filterIsInstance<ModuleViewHolder>()
                .asReversed()
                .firstOrNull {
                    it::class !in excludedTypes &&
                        it.itemView.top < recyclerView.bottom
                }

            viewHolders?.let { reportItemProgress(it) }
        }
    }

    private fun reportItemProgress(viewHolder: ModuleViewHolder) {
        val visibleFraction = ItemTransitionMath.getVisibleFraction(
            recyclerView,
            viewHolder
        )

        updateProgress(
            position = viewHolder.bindingAdapterPosition,
            offset = visibleFraction,
            itemCount = recyclerView.adapter!!.itemCount
        )
    }

    private fun hasNoTrackableItems(): Boolean {
        val adapter = recyclerView.adapter as CardVerticalModuleAdapter

        return if (adapter.modules.isEmpty()) {
            true
        } else {
            adapter.modules.none { it is PostSpacerModule }
        }
    }

    private fun reportWhenLaidOut() {
        // No completely visible item yet means the list has not laid out its children, so the
        // check runs again after the next layout of root.
        if (recyclerView.layoutManager.findFirstCompletelyVisibleItemPosition() != RecyclerView.NO_POSITION) {
            reportVisibleItem()
        } else {
            // wait until the layout has completed
            root.doOnLayout { reportWhenLaidOut() }
        }
    }

    override fun onScrollIdle() = reportIfAttached()

    override fun isHolderTracked(moduleViewHolderBase: ModuleViewHolder): Boolean =
            moduleViewHolderBase::class !in excludedTypes

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    fun reportIfAttached() {
        if (recyclerView.isAttachedToWindow) {
            reportVisibleItem()
        }
    }

    override fun onHolderVisible(moduleViewHolderBase: ModuleViewHolder) {
        if (recyclerView.layoutManager.findLastVisibleItemPosition() != RecyclerView.NO_POSITION &&
            recyclerView.layoutManager.findFirstVisibleItemPosition() != recyclerView.layoutManager.findLastVisibleItemPosition()) {
            // report only once more than one item is visible
            reportVisibleItem()
        }
    }

    companion object {
        private const val REFRESH_PERIOD = 100L
    }
}
