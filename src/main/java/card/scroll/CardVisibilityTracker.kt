/*
 * Reports module holders that are bound while the card list is fully on screen, and runs an idle
 * check after scrolling. attachTo must run first: it registers the scroll listener, stores the
 * list and subscribes to the adapter's boundHolders, and the adapter must be a ModuleAdapter. Each
 * bound holder needs isHolderTracked and full visibility before onHolderVisible is called. Each
 * scroll state change posts a delayed check again, and detachFromRecyclerView cancels that check
 * and disposes the subscription.
 */
package card.scroll

import io.reactivex.rxjava3.functions.Consumer
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import app.module.assembly.ModuleAdapter
import rx.load
import ui.systembars.MainThreadPoster
import app.module.ModuleViewHolder
import jalvero.tordeno.card.horizontal.CardCoordinatorLayout
import jalvero.tordeno.card.vertical.CardVerticalRecyclerView
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class CardVisibilityTracker(private val delayMillis: Long) : RecyclerView.OnScrollListener() {
    private val visibleRect = Rect()
    private val disposables = CompositeDisposable()
    private val visibleHolderAction = Consumer<ModuleViewHolder> { holder -> checkVisibleHolder(holder) }
    private val visibilityChecker = Runnable {
        when (scrollState) {
            // Dragging skips the idle call; because every state change reposts the runnable, a
            // later settle or idle state gets its own check after delayMillis.
            RecyclerView.SCROLL_STATE_SETTLING, RecyclerView.SCROLL_STATE_IDLE -> if (recyclerView.isAttachedToWindow) onScrollIdle()
            else -> {
            }
        }
    }
    private var scrollState = 0
    protected lateinit var recyclerView: CardVerticalRecyclerView

    open fun attachTo(recyclerView: CardVerticalRecyclerView) {
        recyclerView.addOnScrollListener(this)
        this.recyclerView = recyclerView
        subscribeToAdapter()
    }

    protected abstract fun onHolderVisible(holder: ModuleViewHolder)

    protected abstract fun isHolderTracked(holder: ModuleViewHolder): Boolean

    protected abstract fun onScrollIdle()

    open fun subscribeToAdapter() {
        val subscription = (recyclerView.adapter as ModuleAdapter).boundHolders.subscribe(visibleHolderAction)
        disposables.load(subscription)
    }

    private fun isFullyVisible(): Boolean {
        if (!recyclerView.isAttachedToWindow) return false
        with(visibleRect) {
            setEmpty()
            val deviceWidth = CardCoordinatorLayout.firstChildOf(recyclerView).measuredWidth
            recyclerView.getGlobalVisibleRect(this)
            // The list counts as fully visible when its on-screen rect starts at x 0 or more and
            // its scaled width ends within the measured width of the view returned by
            // firstChildOf. For example, a width of 1000 at scaleX 0.9 starting at 50 ends at 950,
            // which fits a width of 1080.
            return left >= 0 && left + recyclerView.width * recyclerView.scaleX <= deviceWidth
        }
    }

    private fun checkVisibleHolder(holder: ModuleViewHolder) {
        if (!isHolderTracked(holder) || !isFullyVisible()) return
        onHolderVisible(holder)
    }

    open fun detachFromRecyclerView() {
        MainThreadPoster.cancel(visibilityChecker)
        disposables.dispose()
        recyclerView.removeOnScrollListener(this)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollState = newState
        // Cancelling before posting again keeps at most one check pending, so a burst of state
        // changes leads to a single check delayMillis after the last one.
        MainThreadPoster.cancel(visibilityChecker)
        MainThreadPoster.postDelayed(visibilityChecker, delayMillis)
    }
}
